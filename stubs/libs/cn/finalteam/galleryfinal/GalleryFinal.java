// Stand-in for GalleryFinal (cn.finalteam.galleryfinal): keeps the picker's global configuration.
package cn.finalteam.galleryfinal;

public final class GalleryFinal {
    private static CoreConfig coreConfig;

    private GalleryFinal() {
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static CoreConfig getCoreConfig() {
        return coreConfig;
    }
}
