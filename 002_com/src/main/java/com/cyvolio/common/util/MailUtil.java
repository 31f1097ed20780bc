/*
 * Sends one message per send call over SMTP with JavaMail. send opens a fresh authenticated
 * session and transport through init, stores the MailParams, builds the MIME message in
 * createMessage from those params and the MailHost sender, sends it and closes the transport.
 * Session, transport and params are instance fields shared by these steps, so createMessage only
 * works after init and setMailparams. Failures raised as XLMailException or MessagingException
 * come back from send as two-digit codes.
 */
package com.cyvolio.common.util;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Date;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.log4j.Logger;

import java.util.Base64;

/**
 * 邮件发送工具类
 */
public class MailUtil {
	private static Logger logger = Logger.getLogger(MailUtil.class);
	private Session session;
	private Transport transport;
	private MailParams mailparms;
	private MailHost user;

	private final String MAIL_SMTP_HOST = "mail.smtp.host";
	private final String MAIL_SMTP_AUTH = "mail.smtp.auth";

	public MailUtil(MailHost user) {
		this.user = user;
	}

	/**
	 * 初始化邮件服务
	 * @param host 邮件服务器
	 * @param username 用户名
	 * @param password 密码
	 */
	public MailUtil(String host, String username, String password) {
		// Construction goes through MailHost, so an empty host, username or password fails here
		// with XLMailException before any connection is tried.
		MailHost user = new MailHost(host, username, password);
		this.user = user;
	}
	
	/**
	 * 初始化邮件服务
	 * @param host 邮件服务器
	 * @param username 用户名
	 * @param password 密码
	 * @param fromaddress 发件人地址
	 */
	public MailUtil(String host, String username, String password,String fromaddress) {
		MailHost user = new MailHost(host, username, password,fromaddress);
		this.user = user;
	}
	
	
	/**
	 * 初始化操作，与邮件服务器建立连接
	 */
	private void init() {		
		Authenticator auth = new Authenticator() {
			@Override
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(user.getUsername(),user.getPassword());
			}
		};

		Properties props = new Properties();

		props.put(MAIL_SMTP_HOST, user.getHost());
		props.put(MAIL_SMTP_AUTH, "true");

		// A session of its own: the JVM-wide default session refuses (SecurityException) a caller
		// whose authenticator differs from the one it was first created with.
		session = Session.getInstance(props, auth);

		try {
			transport = session.getTransport("smtp");
			// connect also gets the credentials directly, so the login happens now, and a failure
			// is reported as code "01" before any message is built.
			transport.connect(user.getHost(), user.getUsername(), user.getPassword());
			logger.info("与 " + user.getHost() + " 成功建立会话");
		} catch (MessagingException e) {
			throw new XLMailException("与邮件服务器建立连接失败","01");
		}
	}

	/**
	 * 创建邮件并设置参数
	 * @return
	 */
	private Message createMessage() {
		// Precondition: init has set session and send has set mailparms. Checks run in the order
		// to, cc, bcc, then attachments, so the first failing check decides the code: "02" no
		// recipients, "03" to "05" bad format, "06" missing attachment.
		MimeMessage message = new MimeMessage(session);
		try {

			// 设置发信人信息
			message.setFrom(new InternetAddress(this.user.getFromaddress()));
			// 发送日期
			message.setSentDate(new Date());

			// 收件人
			if (mailparms.getToaddress() == null || mailparms.getToaddress().length == 0)
				throw new XLMailException("收件人地址不存在","02");
			// isEmail checks only the pattern. A string it accepts but InternetAddress rejects
			// raises AddressException, which the catch below turns into code "99".
			if (!this.isEmail(mailparms.getToaddress()))
				throw new XLMailException("收件人地址格式有误","03");
			message.addRecipients(Message.RecipientType.TO, getAddress(mailparms.getToaddress()));

			// 抄送人
			if (mailparms.getCcaddress() != null && mailparms.getCcaddress().length > 0) {
				if (!this.isEmail(mailparms.getCcaddress()))
					throw new XLMailException("抄送人地址格式有误","04");
				message.addRecipients(Message.RecipientType.CC, getAddress(mailparms.getCcaddress()));
			}

			// 暗送人
			if (mailparms.getBccaddress() != null && mailparms.getBccaddress().length > 0) {
				if (!this.isEmail(mailparms.getBccaddress()))
					throw new XLMailException("暗送人地址格式有误","05");
				message.addRecipients(Message.RecipientType.BCC, getAddress(mailparms.getBccaddress()));
			}

			// 主题
			String subject = mailparms.getSubject();
			// A null subject or content is sent as an empty string rather than failing.
			subject = subject == null ? "" : subject;
			message.setSubject(subject);
			
			Multipart multipart = new MimeMultipart();
			
			// 内容
			MimeBodyPart contentPart = new MimeBodyPart();
			String content = mailparms.getContent();
			content = content == null ? "" : content;
			// When isMimeContent is true, the body is HTML declared as GBK. Otherwise it is plain
			// text.
			if (mailparms.isMimeContent()) {
				contentPart.setContent(content,"text/html;charset=GBK");
			} else {
				contentPart.setText(content);
			}
			multipart.addBodyPart(contentPart);

			// 附件 
			if(mailparms.isAffixFlag()){
				String[] affixPaths = mailparms.getAffixPath();
				String[] affixNames = mailparms.getAffixName();
				if(null != affixPaths && affixPaths.length > 0){
					int index = 0;
					for(String path : affixPaths){
						BodyPart affixBody = new MimeBodyPart();
						File file = new File(path);
						// Each path must exist on disk when the message is built, or the whole
						// send fails with "06".
						if(!file.exists()){
							throw new XLMailException("找不到邮件附件","06");
						}
					    DataSource source = new  FileDataSource(path); 
						affixBody.setDataHandler(new DataHandler(source));   
						
						// 解决附件乱码问题
					    Base64.Encoder enc = Base64.getMimeEncoder(76, new byte[] {'\n'});
					    String affixnameitem = "";
					    // A position past the end of the name list leaves that attachment's name
					    // empty.
					    if(affixNames.length > index){	
					    	affixnameitem = affixNames[index];
					    }
					    // The name is wrapped as an encoded word, "=?GBK?B?" plus the GBK bytes in
					    // Base64 plus "?=", so non-ASCII file names survive in the header.
					    String fileName = "=?GBK?B?" + enc.encodeToString(affixnameitem.getBytes(Charset.forName("GBK"))) + "?=";						    						    
					    affixBody.setFileName(fileName);

						index++;
						multipart.addBodyPart(affixBody);
					}
				}else{
					throw new XLMailException("找不到邮件附件","06");
				}
			}

			message.setContent(multipart);
			message.saveChanges();

		} catch (MessagingException e) {
			// Any MessagingException here, including AddressException from a recipient, becomes
			// code "99", and only its cause is kept.
			throw new XLMailException(e.getCause(),"99");
		}

		return message;
	}

	/**
	 * 验证email格式
	 * @param str
	 * @return
	 */
	private static boolean isEmail(String[] str) {
		Pattern p = Pattern.compile("[\\w-\\.]+@[\\w-]+(\\.[\\w-]+)");
		Matcher m = null;
		if (str != null || str.length > 0) {
			for (int i = 0; i < str.length; i++) {
				m = p.matcher(str[i]);
				if (!m.find())
					return false;
			}
		}
		return true;
	}
	
	/**
	 * 返回地址集合
	 * @param address
	 * @return
	 * @throws AddressException
	 */
	private Address[] getAddress(String[] address) throws AddressException {
		// Throws AddressException at the first address that InternetAddress cannot parse.
		Address[] addrs = new InternetAddress[address.length];
		for (int i = 0; i < address.length; i++) {
			addrs[i] = new InternetAddress(address[i]);
		}
		return addrs;
	}

	private void setMailparams(MailParams params) {
		this.mailparms = params;
	}
	
	/**
	 * 发送邮件
	 * @param params
	 * @return 00--正常发送 01--链接服务器失败 99--未知错误  02--收件人地址不存在 03--收件人地址格式有误
	 *         04--抄送人地址格式有误 05--暗送人地址格式有误 06--找不到邮件附件
	 */
	public String send(MailParams params) {
		String rtncode = "00" ;
		try {
			// init runs on each send, so every call connects anew and replaces session and
			// transport.
			this.init();
			// Debug output is turned on after the session exists, so this send's SMTP exchange
			// goes to the session's debug output.
			session.setDebug(true);// 查看发送邮件日志信息(Session的相关信息都打印出来)
			this.setMailparams(params);
			Message message = this.createMessage();
			transport.sendMessage(message, message.getAllRecipients());
			logger.info("\n----------------------------------------------------------");
			logger.info("- 邮件成功发送！");
			logger.info("- TO : " + Arrays.toString(mailparms.getToaddress()));
			logger.info("----------------------------------------------------------\n");
			this.close();
		} catch (XLMailException e) {
			rtncode = e.getCode();			
		} catch (MessagingException e) {
			String errmsg = e.getMessage();
			// A MessagingException whose message contains "Invalid Addresses", as when recipients
			// are rejected during sending, maps to "02". Any other maps to "99".
			if(null != errmsg && errmsg.indexOf("Invalid Addresses") != -1){ //邮件格式错误
				rtncode = "02"; 
			}else{
				rtncode = "99"; 
			}
		} finally {
			try {
				// The transport is closed on every path, and a close failure is only logged
				// without changing the returned code.
				this.close();
			} catch (MessagingException e) {
				logger.error("关闭邮件连接失败", e);
			}
		}
		return rtncode;
	}

	/**
	 * 关闭邮件连接
	 */
	private void close() throws MessagingException {
		// transport stays null until some init reaches getTransport, and closing is skipped in
		// that case.
		if (null != transport) {
			transport.close();
		}
	}
	
	
}
