/*
 * Runs a Netty 3 HTTP server in which each connection's pipeline decodes the request, aggregates
 * its body and passes it to a worker pool that calls handle. handle routes the request through
 * CmdMapper, turns the result or the thrown error into text through TextResponseHandlerManager,
 * writes one response and closes the connection. stop uses the bootstrap, channel and execution
 * handler that start sets, so start must come first.
 */
package com.cyvolio.netty.httpserver;

import com.cyvolio.netty.httpserver.component.XLContextAttachment;
import com.cyvolio.netty.httpserver.component.XLHttpRequest;
import com.cyvolio.netty.httpserver.component.XLHttpResponse;
import com.cyvolio.netty.httpserver.handler.TextResponseHandlerManager;
import com.cyvolio.util.StringHelper;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.Executors;

import org.jboss.netty.bootstrap.ServerBootstrap;
import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.channel.socket.nio.NioServerSocketChannelFactory;
import org.jboss.netty.handler.codec.http.DefaultHttpResponse;
import org.jboss.netty.handler.codec.http.HttpChunkAggregator;
import org.jboss.netty.handler.codec.http.HttpHeaders;
import org.jboss.netty.handler.codec.http.HttpRequest;
import org.jboss.netty.handler.codec.http.HttpRequestDecoder;
import org.jboss.netty.handler.codec.http.HttpResponse;
import org.jboss.netty.handler.codec.http.HttpResponseEncoder;
import org.jboss.netty.handler.codec.http.HttpResponseStatus;
import org.jboss.netty.handler.codec.http.HttpVersion;
import org.jboss.netty.handler.execution.ExecutionHandler;
import org.jboss.netty.handler.execution.OrderedMemoryAwareThreadPoolExecutor;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Netty 3 HTTP 服务: 请求由 CmdMapper 交给命令执行, 返回值或异常由 TextResponseHandlerManager 转成文本
 */
public class HttpServer {

	private final CmdMapper cmdMapper;
	private final TextResponseHandlerManager handlerManager;
	private ServerBootstrap bootstrap;
	private Channel channel;
	private ExecutionHandler executionHandler;

	public HttpServer(ApplicationContext context) {
		this.cmdMapper = new CmdMapper(context);
		this.handlerManager = context.getBean(TextResponseHandlerManager.class);
	}

	/**
	 * 在 host:port 上监听, 返回实际端口(port 为 0 时由系统分配)
	 */
	public int start(String host, int port) {
		// Up to 16 worker threads; the two zeros disable the per-channel and total memory limits.
		// Events of one channel stay in order while channels run in parallel, which keeps command
		// work off the NIO threads.
		final ExecutionHandler executor = new ExecutionHandler(new OrderedMemoryAwareThreadPoolExecutor(16, 0, 0));
		executionHandler = executor;
		bootstrap = new ServerBootstrap(new NioServerSocketChannelFactory(Executors.newCachedThreadPool(), Executors.newCachedThreadPool()));
		// Each connection gets a fresh pipeline. The decoder and aggregator run before the
		// executor, so handle gets a whole HttpRequest with at most 1 << 20 = 1048576 content
		// bytes.
		bootstrap.setPipelineFactory(() -> Channels.pipeline(new HttpRequestDecoder(), new HttpChunkAggregator(1 << 20),
				new HttpResponseEncoder(), executor, new SimpleChannelUpstreamHandler() {
					@Override
					public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
						handle(e);
					}
				}));
		channel = bootstrap.bind(new InetSocketAddress(host, port));
		// Reads the bound port back, so a port of 0 reports the one the system chose.
		return ((InetSocketAddress) channel.getLocalAddress()).getPort();
	}

	public void stop() {
		// Stops accepting first, then frees the I/O pools and the worker pool.
		channel.close().awaitUninterruptibly();
		bootstrap.releaseExternalResources();
		executionHandler.releaseExternalResources();
	}

	private void handle(MessageEvent e) {
		String ip = ((InetSocketAddress) e.getRemoteAddress()).getAddress().getHostAddress();
		XLContextAttachment attach = new XLContextAttachment(new XLHttpRequest((HttpRequest) e.getMessage(), ip), new XLHttpResponse());
		XLHttpResponse response = attach.getResponse();
		String content;
		try {
			Object result;
			// A command error goes to the handlers, and their result is rendered like a normal
			// return value; a RuntimeException while rendering falls back to 500 with the
			// exception summary.
			try {
				result = cmdMapper.execute(attach);
			} catch (Throwable t) {
				result = handlerManager.handleThrowable(attach, t);
			}
			content = handlerManager.buildContent(attach, result);
		} catch (RuntimeException ex) {
			response.setStatus(HttpResponseStatus.INTERNAL_SERVER_ERROR);
			content = StringHelper.printThrowableSimple(ex);
		}
		// Status and headers are read only now, after the command and the handlers have had the
		// chance to set them.
		HttpResponse httpResponse = new DefaultHttpResponse(HttpVersion.HTTP_1_1, response.getStatus());
		for (Map.Entry<String, String> header : response.getHeaders().entrySet()) {
			httpResponse.headers().set(header.getKey(), header.getValue());
		}
		ChannelBuffer buffer = ChannelBuffers.copiedBuffer(content, response.getContentCharset());
		httpResponse.setContent(buffer);
		// Content-Length counts encoded bytes, not characters: three Chinese characters in UTF-8
		// give 9.
		HttpHeaders.setContentLength(httpResponse, buffer.readableBytes());
		// The connection is closed after each response, so keep-alive is never used.
		e.getChannel().write(httpResponse).addListener(ChannelFutureListener.CLOSE);
	}

	/**
	 * 以 com.cyvolio 下的 Spring 组件启动, 端口取第一个参数, 默认 8080
	 */
	public static void main(String[] args) {
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("com.cyvolio.spring",
				"com.cyvolio.netty.httpserver", "com.cyvolio.httptool");
		new HttpServer(context).start("0.0.0.0", args.length > 0 ? Integer.parseInt(args[0]) : 8080);
	}
}
