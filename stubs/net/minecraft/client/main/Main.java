// Stand-in for Minecraft and Forge: the game's start. It makes a client game, loads the mod as
// Forge's loader would, and plays one session, printing a line a tick of what the frame shows.
// Run with: <game dir> <world name> <day time>:<ticks in bed>[:<world left to from bed>] ...
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.Input;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Main {

    /** Ticks played after each getting up: 10 s, the longest fade-out. */
    private static final int TICKS_AFTER_WAKING = 200;

    public static void main(String[] args) throws Exception {
        Minecraft mc = new Minecraft(new File(args[0]), new Window(427, 240));
        loadMod();

        join(mc, args[1]);
        for (String night : Arrays.copyOfRange(args, 2, args.length)) {
            String[] parts = night.split(":");
            mc.f_91073_.setDayTime(Long.parseLong(parts[0]));
            mc.f_91074_.sleeping = true;
            for (int i = Integer.parseInt(parts[1]); i > 0; i--) tick(mc);
            if (parts.length > 2) {
                MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(mc.f_91074_));
                join(mc, parts[2]);
            }
            mc.f_91074_.sleeping = false;
            for (int i = 0; i < TICKS_AFTER_WAKING; i++) tick(mc);
        }
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(mc.f_91074_));
    }

    /** Joins the world of that name; the client's own player logs in there. */
    private static void join(Minecraft mc, String worldName) {
        mc.joinWorld(worldName);
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(mc.f_91074_));
    }

    /**
     * Loads the mod whose META-INF/mods.toml is on the classpath, from the classes beside it:
     * constructs its @Mod class with a mod bus set, and subscribes the client's
     * @Mod.EventBusSubscriber classes of that class's own package on the game's bus. The older
     * copies in sub-packages are left out.
     */
    private static void loadMod() throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        Path root = Path.of(loader.getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }
        for (Class<?> modClass : classes) {
            if (!modClass.isAnnotationPresent(Mod.class)) continue;
            FMLJavaModLoadingContext.construct(modClass);
            for (Class<?> subscriber : classes) {
                Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                if (annotation != null && subscriber.getPackage() == modClass.getPackage()
                        && Arrays.asList(annotation.value()).contains(Dist.CLIENT)) {
                    MinecraftForge.EVENT_BUS.register(subscriber);
                }
            }
        }
    }

    /** One tick of the game with forward and jump held, then one frame. */
    private static void tick(Minecraft mc) {
        IEventBus bus = MinecraftForge.EVENT_BUS;
        mc.f_91073_.tick();
        bus.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, mc.f_91074_));
        bus.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, mc.f_91074_));
        Input input = new Input();
        input.f_108567_ = 1;
        input.f_108568_ = true;
        input.f_108572_ = true;
        bus.post(new MovementInputUpdateEvent(input));
        boolean free = input.f_108567_ == 1 && input.f_108568_ && input.f_108572_;

        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(0);
        bus.post(angles);
        boolean hotbarHidden = bus.post(new RenderGuiOverlayEvent.Pre(VanillaGuiOverlay.HOTBAR.type()));
        boolean chatHidden = bus.post(new RenderGuiOverlayEvent.Pre(VanillaGuiOverlay.CHAT_PANEL.type()));
        GuiGraphics graphics = new GuiGraphics();
        bus.post(new RenderGuiEvent.Post(graphics));

        StringBuilder line = new StringBuilder(String.format(Locale.ROOT,
                "tick %d | %s | roll %.1f | hotbar %s | chat %s | movement %s",
                mc.f_91073_.m_46467_(), mc.f_91074_.m_5803_() ? "in bed" : "up", angles.getRoll(),
                hotbarHidden ? "hidden" : "shown", chatHidden ? "hidden" : "shown", free ? "free" : "locked"));
        for (String drawn : graphics.pose().drawn) {
            line.append(" | ").append(drawn);
        }
        System.out.println(line);
    }
}
