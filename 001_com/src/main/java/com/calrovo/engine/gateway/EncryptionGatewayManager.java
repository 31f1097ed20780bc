package com.calrovo.engine.gateway;

import com.alibaba.fastjson.JSON;
import com.calrovo.engine.gateway.cache.CacheFromEncryptionGateway;
import com.calrovo.engine.gateway.cache.UserOriginalVO;
import com.calrovo.engine.gateway.netty.SSLContextFactory;
import com.calrovo.engine.gateway.netty.framework.GatewayRequestHandler;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.ssl.SslHandler;
import io.netty.util.concurrent.DefaultThreadFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLEngine;

/**
 * The engine's settings (masking.properties on the class path; a system property of the same name
 * wins) and its push receiver: an HTTP server on receiver.host:receiver.port to which the
 * encryption gateway posts user settings and rule refreshes (GatewayRequestHandler). Constructing
 * the manager starts the receiver, once per JVM.
 */
public class EncryptionGatewayManager {

	protected static Logger logger = Logger.getLogger(EncryptionGatewayManager.class.getName());

	private static final Properties properties = new Properties();

	private static boolean started;

	static {
		loadProperties();
	}

	public EncryptionGatewayManager() {
		synchronized (EncryptionGatewayManager.class) {
			if (started) {
				return;
			}
			started = true;
		}
		String port = getParameterValue("receiver.port");
		if (port.isEmpty()) {
			logger.info("receiver.port is not set: the gateway receiver does not start");
			return;
		}
		NioEventLoopGroup group = null;
		try {
			// Daemon threads: the receiver does not keep the host's JVM alive.
			group = new NioEventLoopGroup(1, new DefaultThreadFactory("gateway-receiver", true));
			new ServerBootstrap().group(group)
					.channel(NioServerSocketChannel.class).childHandler(new ChannelInitializer<SocketChannel>() {
						@Override
						protected void initChannel(SocketChannel ch) throws Exception {
							if (checkParameterFlag("receiver.ssl")) {
								SSLEngine engine = SSLContextFactory.getSslContext().createSSLEngine();
								engine.setUseClientMode(false);
								ch.pipeline().addLast(new SslHandler(engine));
							}
							ch.pipeline().addLast(new HttpServerCodec(), new HttpObjectAggregator(16 << 20), new Receiver());
						}
					}).bind(getParameterValue("receiver.host"), Integer.parseInt(port)).syncUninterruptibly();
		} catch (Exception e) {
			logger.log(Level.WARNING, "the gateway receiver could not start", e);
			if (group != null) {
				group.shutdownGracefully();
			}
		}
	}

	/**
	 * Hands each request to GatewayRequestHandler and answers 200, or 500 when that failed.
	 */
	private static class Receiver extends SimpleChannelInboundHandler<FullHttpRequest> {
		@Override
		protected void channelRead0(ChannelHandlerContext ctx, FullHttpRequest req) {
			HttpResponseStatus status = HttpResponseStatus.OK;
			try {
				GatewayRequestHandler.switchHanderMethod(req);
			} catch (Throwable e) {
				logger.log(Level.WARNING, "gateway request " + req.uri() + " failed", e);
				status = HttpResponseStatus.INTERNAL_SERVER_ERROR;
			}
			DefaultFullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, status);
			response.headers().set(HttpHeaderNames.CONTENT_LENGTH, 0);
			ctx.writeAndFlush(response).addListener(ChannelFutureListener.CLOSE);
		}
	}

	/**
	 * (Re)reads masking.properties from the class path.
	 */
	public static void loadProperties() {
		InputStream in = EncryptionGatewayManager.class.getClassLoader().getResourceAsStream("masking.properties");
		if (in == null) {
			logger.warning("masking.properties is not on the class path");
			return;
		}
		try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			Properties read = new Properties();
			read.load(reader);
			synchronized (properties) {
				properties.clear();
				properties.putAll(read);
			}
		} catch (IOException e) {
			logger.log(Level.WARNING, "masking.properties could not be read", e);
		}
	}

	/**
	 * The setting, trimmed; "" when it is not set.
	 */
	public static String getParameterValue(String key) {
		String value = System.getProperty(key);
		if (value == null) {
			synchronized (properties) {
				value = properties.getProperty(key, "");
			}
		}
		return value.trim();
	}

	/**
	 * Whether the setting is on: 1 or true.
	 */
	public static boolean checkParameterFlag(String key) {
		String value = getParameterValue(key);
		return "1".equals(value) || "true".equalsIgnoreCase(value);
	}

	public static void logClientError(String message) {
		logger.warning(message);
	}

	/**
	 * The app masking gateway's users: a JSON list of {username, isOriginal, ismask}.
	 */
	public static void receiveAppUserOriginalInfos(String body) {
		CacheFromEncryptionGateway.appUserOriginalInfos = JSON.parseArray(body, UserOriginalVO.class);
	}

	/**
	 * The decryption gateway's users: a JSON list of {username, isOriginal}.
	 */
	public static void receiveGatewayUserOriginalInfos(String body) {
		CacheFromEncryptionGateway.gatewayUserOriginalInfos = JSON.parseArray(body, UserOriginalVO.class);
	}

	/**
	 * The app masking gateway's switch: 1 on, 0 off.
	 */
	public static void receiveGlobalOriginalConfig(String body) {
		CacheFromEncryptionGateway.appUserGlobalOriginalConfig = JSON.parseObject(body, Integer.class);
	}
}
