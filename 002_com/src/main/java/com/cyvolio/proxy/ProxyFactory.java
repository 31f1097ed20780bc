/*
 * Lazily builds one shared set of user-centre clients from the classpath file /proxy.properties.
 * The three socket clients all receive the usercentre.address value, and the HTTP VIP client
 * receives vip.url. After construction the getters return the same four instances on every call.
 */
package com.cyvolio.proxy;

import com.cyvolio.proxy.http.VipProxy;
import com.cyvolio.proxy.socket.HaoProxy;
import com.cyvolio.proxy.socket.LoginProxy;
import com.cyvolio.proxy.socket.UserInfoProxy;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 用户中心各服务的客户端, 地址取自 classpath 下的 /proxy.properties
 */
public class ProxyFactory {

	/**
	 * Created on the first getInstance call and guarded by that method's lock.
	 */
	private static ProxyFactory instance;

	private final LoginProxy loginProxy;
	private final UserInfoProxy userInfoProxy;
	private final HaoProxy haoProxy;
	private final VipProxy vipProxy;

	private ProxyFactory() {
		Properties config = new Properties();
		// getResourceAsStream returns null when the file is absent, and Properties.load(null) then
		// throws NullPointerException, which is why that exception is caught too; the
		// IllegalStateException leaves instance null, so the next getInstance call tries again.
		try (InputStream in = ProxyFactory.class.getResourceAsStream("/proxy.properties")) {
			config.load(in);
		} catch (IOException | NullPointerException e) {
			throw new IllegalStateException("cannot read /proxy.properties", e);
		}
		// The one address is shared by the login, user-info and number clients.
		String address = config.getProperty("usercentre.address");
		loginProxy = new LoginProxy(address);
		userInfoProxy = new UserInfoProxy(address);
		haoProxy = new HaoProxy(address);
		vipProxy = new VipProxy(config.getProperty("vip.url"));
	}

	/**
	 * Synchronized so that concurrent first calls build the factory only once.
	 */
	public static synchronized ProxyFactory getInstance() {
		if (instance == null) {
			instance = new ProxyFactory();
		}
		return instance;
	}

	public LoginProxy getLoginProxy() {
		return loginProxy;
	}

	public UserInfoProxy getUserInfoProxy() {
		return userInfoProxy;
	}

	public HaoProxy getHaoProxy() {
		return haoProxy;
	}

	public VipProxy getVipProxy() {
		return vipProxy;
	}
}
