package app.frames.transform;

import android.graphics.Bitmap;

import i3.p_2;

import java.security.MessageDigest;

import k3.e0_2;

/**
 * Applies a bitmap transformation to an animated FrameDrawable by transforming its first frame.
 */
public final class FrameTransformation implements p_2 {
    public final p_2 delegate;

    public FrameTransformation(p_2 bitmapTransformation) {
        com.bumptech.glide.c_2.g(bitmapTransformation);
        delegate = bitmapTransformation;
    }

    @Override
    public final e0_2 a(com.bumptech.glide.g_2 context, e0_2 resource, final int width, final int height) {
        // The resource must hold a FrameDrawable, or this cast throws ClassCastException.
        FrameDrawable gifDrawable = (FrameDrawable) resource.get();
        l3.c_2 bitmapPool = com.bumptech.glide.b_2.a(context).q;
        Bitmap bitmap = gifDrawable.state.frameLoader.firstFrame;
        r3.d_2 secondBitmapResource = new r3.d_2(bitmap, bitmapPool);
        e0_2 transformed = delegate.a(context, secondBitmapResource, width, height);
        // The temporary wrapper is kept only when the delegate returned that same resource.
        if (!secondBitmapResource.equals(transformed)) {
            secondBitmapResource.e();
        }
        Bitmap firstFrame = (Bitmap) transformed.get();
        // The loader keeps the delegate and the transformed first frame, so later frames use the
        // same transformation.
        gifDrawable.state.frameLoader.setFrameTransformation(delegate, firstFrame);
        // The original resource is returned; the drawable is changed in place, not replaced.
        return resource;
    }

    @Override
    public final void b(MessageDigest messageDigest) {
        // Equality, hash and digest all come from the delegate alone, so they stay consistent with
        // each other.
        delegate.b(messageDigest);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof FrameTransformation) {
            FrameTransformation other = (FrameTransformation) o;
            return delegate.equals(other.delegate);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }
}
