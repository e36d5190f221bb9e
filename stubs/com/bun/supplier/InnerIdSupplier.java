package com.bun.supplier;

/** Stand-in for the OAID SDK's supplier interface: the members com.bun.miitmdid.c.d.a overrides. */
public interface InnerIdSupplier {
	boolean a();

	void a(SupplierListener supplierListener);

	boolean isSupported();

	String getOAID();

	String getUDID();

	String getVAID();

	String getAAID();

	void shutDown();
}
