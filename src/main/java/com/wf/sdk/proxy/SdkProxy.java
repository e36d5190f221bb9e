/*
 * Forwards every proxied interface call to the wrapped target after logging the method's name.
 */
package com.wf.sdk.proxy;

import com.wf.sdk.base.utils.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SdkProxy implements InvocationHandler {
	private final Object target;

	public SdkProxy(Object target) {
		this.target = target;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		LogUtil.iT("SdkProxy", method.getName());
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			// Rethrows the target's own exception rather than the reflection wrapper.
			throw e.getCause();
		}
	}
}
