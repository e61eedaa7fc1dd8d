// Stand-in for FloatWindow: one floating view at a gravity position and y offset, added to the
// window manager as an overlay on show() when the overlay permission is held (the permission
// listener hears the answer on the first show); hide() removes it, destroy() forgets it.
package com.yhao.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;

public final class FloatWindow {
    private static IFloatWindow current;

    private FloatWindow() {
    }

    public static B with(Context context) {
        return new B(context);
    }

    public static IFloatWindow get() {
        return current;
    }

    public static void destroy() {
        if (current != null) {
            IFloatWindow w = current;
            current = null;
            w.remove();
            if (w.b.viewStateListener != null) {
                w.b.viewStateListener.onDismiss();
            }
        }
    }

    public static final class B {
        final Context context;
        View view;
        int width = WindowManager.LayoutParams.WRAP_CONTENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        int moveType;
        int gravity = Gravity.TOP | Gravity.START;
        int y;
        long moveDuration;
        Interpolator moveInterpolator;
        boolean desktopShow;
        ViewStateListener viewStateListener;
        PermissionListener permissionListener;

        B(Context context) {
            this.context = context.getApplicationContext();
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        public B setWidth(int width) {
            this.width = width;
            return this;
        }

        public B setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * Kept but never read, so the view stays where it is placed, whereas the library lets the
         * user drag it and moves it according to this type.
         */
        public B setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        /** A Gravity value, e.g. BOTTOM | RIGHT. */
        public B setPosition(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public B setY(int y) {
            this.y = y;
            return this;
        }

        public B setMoveStyle(long duration, Interpolator interpolator) {
            moveDuration = duration;
            moveInterpolator = interpolator;
            return this;
        }

        /**
         * Ignored here, so the window shows whenever show() is called, while the library hides it
         * when the app leaves the foreground unless this is true.
         */
        public B setDesktopShow(boolean show) {
            desktopShow = show;
            return this;
        }

        public B setViewStateListener(ViewStateListener listener) {
            viewStateListener = listener;
            return this;
        }

        public B setPermissionListener(PermissionListener listener) {
            permissionListener = listener;
            return this;
        }

        public void build() {
            current = new IFloatWindow(this);
        }
    }

    public static final class IFloatWindow {
        final B b;
        private boolean showing;
        private boolean asked;

        IFloatWindow(B b) {
            this.b = b;
        }

        public void show() {
            if (showing || b.view == null) {
                return;
            }
            boolean allowed = PermissionUtil.hasPermission(b.context);
            // Without the permission this fails at once; the library first asks for the overlay
            // permission and reports the answer afterwards.
            if (!allowed) {
                if (b.permissionListener != null) {
                    b.permissionListener.onFail();
                }
                return;
            }
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(b.width, b.height,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            lp.gravity = b.gravity;
            lp.y = b.y;
            ((WindowManager) b.context.getSystemService(Context.WINDOW_SERVICE)).addView(b.view, lp);
            showing = true;
            if (b.viewStateListener != null) {
                b.viewStateListener.onShow();
            }
            if (!asked) {
                asked = true;
                if (b.permissionListener != null) {
                    b.permissionListener.onSuccess();
                }
            }
        }

        public void hide() {
            if (!showing) {
                return;
            }
            remove();
            if (b.viewStateListener != null) {
                b.viewStateListener.onHide();
            }
        }

        public boolean isShowing() {
            return showing;
        }

        void remove() {
            if (showing) {
                showing = false;
                ((WindowManager) b.context.getSystemService(Context.WINDOW_SERVICE)).removeView(b.view);
            }
        }
    }
}
