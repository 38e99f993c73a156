package com.g5e;

// The store bound to the engine's handle. Billing is not part of this project.
class KDNativeStore
{
	final KDNativeContext m_Context;
	final int m_NativeHandle;
	final String m_PublicKey;

	KDNativeStore(KDNativeContext context, int nativeHandle, String publicKey)
	{
		m_Context = context;
		m_NativeHandle = nativeHandle;
		m_PublicKey = publicKey;
	}

	/**
	 * Each call builds a new store; the key is kept as given.
	 */
	static KDNativeStore create(KDNativeContext context, int nativeHandle, String publicKey)
	{
		return new KDNativeStore(context, nativeHandle, publicKey);
	}
}
