// Stand-in for the anywheresoftware.b4a runtime (not served by any registry).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Wraps an ImageView; its bitmap is the one its BitmapDrawable shows. */
public class ImageViewWrapper extends ViewWrapper<ImageView> {
    public Bitmap getBitmap() {
        Drawable d = getObject().getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    public void setBitmap(Bitmap bitmap) {
        getObject().setImageBitmap(bitmap);
    }
}
