/*
 * Holds consent settings made by the nested Builder. build() turns debug mode on when the device
 * is an emulator, when its hashed id is in the test-device list, or when forced. It then passes
 * the builder to the constructor, which copies the builder's delay. Both values are final once
 * built.
 */
package consent;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import consentcore.DeviceUtils;

public class ConsentConfig {
  private final int delay;
  private final boolean debugMode;

  /**
   * The delay is read through the builder's static accessor. The marker argument is not read, and
   * build() passes null for it.
   */
  ConsentConfig(boolean debugMode, Builder builder, AccessMarker marker) {
    this.debugMode = debugMode;
    this.delay = Builder.getDelay(builder);
  }

  public int getDelay() {
    return this.delay;
  }

  public boolean isDebugMode() {
    return this.debugMode;
  }

  public static class Builder {
    private final List testDeviceIds = new ArrayList<>();

    private final Context context;
    private boolean forceDebug;
    private int delay = 0;

    public Builder(Context context) {
      this.context = context.getApplicationContext();
    }

    static int getDelay(Builder builder) {
      return builder.delay;
    }

    public ConsentConfig build() {
      // Debug mode on emulators, on listed test devices, or when forced
      boolean debugMode = DeviceUtils.isEmulator() || testDeviceIds.contains(DeviceUtils.getHashedDeviceId(context)) || this.forceDebug;
      return new ConsentConfig(debugMode, this, null);
    }

    public Builder setDelay(int delay) {
      this.delay = delay;
      return this;
    }
  }
}
