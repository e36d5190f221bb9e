package com.bun.supplier;

/** Stand-in for the OAID SDK's listener interface; nothing calls its members. */
public interface SupplierListener {
}
