/*
 * Implements InnerIdSupplier entirely through native methods; the Java part only holds the state
 * they work with: a Context kept by the constructor, a SupplierListener, a boolean flag and three
 * strings.
 */
package com.bun.miitmdid.c.d;

import android.content.Context;

import com.bun.supplier.InnerIdSupplier;
import com.bun.supplier.SupplierListener;

// Class, field and method names are bound from native code.
public class a implements InnerIdSupplier {

    /**
     * Sets the flag back to false and the strings to empty, repeating the field initializers,
     * before keeping the context.
     */
    public a(Context context) {
        e = false;
        b = "";
        c = "";
        d = "";
        a = context;
    }

    @Override
    public native boolean a();

    private SupplierListener f;

    private boolean e = false;

    private String b = "";

    private String c = "";

    private String d = "";

    private Context a;

    static native Context access$2400(a supplier);

    static native String access$3000(a supplier, String value);

    static native void access$3800(a supplier);

    @Override
    public native void a(SupplierListener supplierListener);

    private native void b();

    @Override
    public native boolean isSupported();

    @Override
    public native String getOAID();

    @Override
    public native String getUDID();

    @Override
    public native String getVAID();

    @Override
    public native String getAAID();

    @Override
    public native void shutDown();
}
