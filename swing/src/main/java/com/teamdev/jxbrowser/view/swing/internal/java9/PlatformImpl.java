/*
 * Reports DPI awareness as always on. Builds a multi-resolution image from a 1x and a 2x image by
 * constructing java.awt.image.BaseMultiResolutionImage through reflection, and falls back to the
 * 1x image when access is denied.
 */
package com.teamdev.jxbrowser.view.swing.internal.java9;

import com.teamdev.jxbrowser.internal.reflect.Constructors;
import com.teamdev.jxbrowser.internal.reflect.Types;
import com.teamdev.jxbrowser.logging.Logger;
import com.teamdev.jxbrowser.view.swing.internal.Platform;

import java.awt.Image;
import java.lang.reflect.Constructor;

@SuppressWarnings("FieldAccessNotGuarded")
public final class PlatformImpl extends Platform {

    @Override
    public boolean isDpiAware() {
        return true;
    }

    @SuppressWarnings("UseOfConcreteClass")
    @Override
    public Image createMultiResolutionImage(Image image1x, Image image2x) {
        String className = "java.awt.image.BaseMultiResolutionImage";
        //noinspection UndesirableClassUsage
        try {
            Constructor<?> constructor = Constructors.getConstructor(className, Image[].class);
            // The pair is wrapped once more so that the constructor's single Image array parameter
            // receives both images as one argument.
            return (Image) Types.newInstance(constructor,
                                             new Object[]{new Image[]{image1x, image2x}});
        } catch (IllegalAccessError e) {
            Logger.error(
                    "The drag image may look incorrect. Export `java.desktop/java.awt.image` " +
                            "to ALL-UNNAMED or `jxbrowser` module"
            );
            Logger.error(e.getMessage(), e);
            return image1x;
        }
    }
}
