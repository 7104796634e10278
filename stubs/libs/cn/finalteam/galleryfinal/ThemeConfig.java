// Stand-in for GalleryFinal's ThemeConfig (cn.finalteam.galleryfinal): the picker's colours and camera icon.
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    public final int checkNormalColor, checkSelectedColor, cropControlColor, fabNormalColor, fabPressedColor;
    public final int titleBarIconColor, titleBarBgColor, iconCamera;

    private ThemeConfig(Builder b) {
        checkNormalColor = b.checkNormalColor;
        checkSelectedColor = b.checkSelectedColor;
        cropControlColor = b.cropControlColor;
        fabNormalColor = b.fabNormalColor;
        fabPressedColor = b.fabPressedColor;
        titleBarIconColor = b.titleBarIconColor;
        titleBarBgColor = b.titleBarBgColor;
        iconCamera = b.iconCamera;
    }

    public static class Builder {
        private int checkNormalColor, checkSelectedColor, cropControlColor, fabNormalColor, fabPressedColor;
        private int titleBarIconColor, titleBarBgColor, iconCamera;

        public Builder setCheckNornalColor(int color) {
            checkNormalColor = color;
            return this;
        }

        public Builder setCheckSelectedColor(int color) {
            checkSelectedColor = color;
            return this;
        }

        public Builder setCropControlColor(int color) {
            cropControlColor = color;
            return this;
        }

        public Builder setFabNornalColor(int color) {
            fabNormalColor = color;
            return this;
        }

        public Builder setFabPressedColor(int color) {
            fabPressedColor = color;
            return this;
        }

        public Builder setTitleBarIconColor(int color) {
            titleBarIconColor = color;
            return this;
        }

        public Builder setTitleBarBgColor(int color) {
            titleBarBgColor = color;
            return this;
        }

        public Builder setIconCamera(int resId) {
            iconCamera = resId;
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
