// Stand-in for Minecraft: what one frame draws with this pose stack, a line a fill or text.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class PoseStack {

    public final List<String> drawn = new ArrayList<>();
}
