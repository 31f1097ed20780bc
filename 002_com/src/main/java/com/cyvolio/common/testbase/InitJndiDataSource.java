/*
 * Binds the provider's DataSource under a fixed JNDI name in an in-process naming context, which
 * Spring's mock builder activates for this JVM. Code that later looks up that name gets the bound
 * source.
 */
package com.cyvolio.common.testbase;

import javax.naming.NamingException;

import org.springframework.mock.jndi.SimpleNamingContextBuilder;

/**
 * 在本进程的JNDI中绑定数据源 java:comp/env/jdbc/gameportal，供 "jndi" 配置的上下文查找
 */
public class InitJndiDataSource {

	/**
	 * The name a jndi-profile context must look up to find this source.
	 */
	public static final String JNDI_NAME = "java:comp/env/jdbc/gameportal";

	private final DefaultDataSourceProvider provider;

	public InitJndiDataSource(DefaultDataSourceProvider provider) {
		this.provider = provider;
	}

	@SuppressWarnings("deprecation")
	public void init() {
		try {
			// emptyActivatedContextBuilder installs a fresh, empty builder for this JVM and
			// replaces any bindings made before. Call init before any context performs its lookup.
			SimpleNamingContextBuilder builder = SimpleNamingContextBuilder.emptyActivatedContextBuilder();
			builder.bind(JNDI_NAME, provider.getDataSource());
		} catch (NamingException e) {
			// A binding failure surfaces as an unchecked exception, so callers need no
			// NamingException handling.
			throw new IllegalStateException("JNDI 数据源绑定失败", e);
		}
	}
}
