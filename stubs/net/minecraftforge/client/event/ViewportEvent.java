// Stand-in for Forge: events of the camera's viewport.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ViewportEvent extends Event {

    /**
     * Holds only the roll; Forge's event also carries yaw, pitch and camera.
     */
    public static class ComputeCameraAngles extends ViewportEvent {

        private float roll;

        public ComputeCameraAngles(float roll) {
            this.roll = roll;
        }

        public float getRoll() {
            return roll;
        }

        public void setRoll(float roll) {
            this.roll = roll;
        }
    }
}
