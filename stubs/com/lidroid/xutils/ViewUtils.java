/* Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: fills @ViewInject fields
   with views found by id and sets @OnClick methods as click listeners. */
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

    /** Views come from the activity's content. */
    public static void inject(Activity activity) {
        inject(activity, activity.getWindow().getDecorView());
    }

    /** Views come from view; the fields and methods are handler's (and its superclasses'). */
    public static void inject(Object handler, View view) {
        // Only ViewInject and OnClick are honoured here. xUtils' other annotations, such as
        // ContentView, ResInject or OnLongClick, are ignored.
        for (Class<?> c = handler.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.getName().startsWith("android.")) {
                break;
            }
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                View found = view.findViewById(inject.value());
                if (found != null) {
                    field.setAccessible(true);
                    try {
                        field.set(handler, found);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            for (final Method method : c.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                if (onClick == null) {
                    continue;
                }
                method.setAccessible(true);
                for (int id : onClick.value()) {
                    View found = view.findViewById(id);
                    if (found != null) {
                        found.setOnClickListener(new ClickInvoker(handler, method));
                    }
                }
            }
        }
    }

    private static class ClickInvoker implements View.OnClickListener {
        private final Object handler;
        private final Method method;

        ClickInvoker(Object handler, Method method) {
            this.handler = handler;
            this.method = method;
        }

        @Override
        public void onClick(View v) {
            try {
                method.invoke(handler, v);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new IllegalStateException(cause);
            }
        }
    }
}
