// Stand-in for xUtils 2 (com.lidroid.xutils): fills @ViewInject fields by findViewById, through reflection.
package com.lidroid.xutils;

import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {
    public static void inject(Object handler, View view) {
        for (Class<?> c = handler.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(handler, view.findViewById(inject.value()));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
