package com.calrovo.masking.tools;

import com.calrovo.engine.gateway.EncryptionGatewayManager;
import com.calrovo.masking.tools.sm4fpe.SM4FPEIdentityNo;
import com.calrovo.masking.vo.Columninfo;

import java.nio.charset.StandardCharsets;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;

/**
 * Encrypts or decrypts one value by the algorithm of its rule (encryptiontype): SM4 and SM4FPE
 * (format-preserving, for identity numbers) here, with the rule's key in hex; any other type by the
 * remote crypto service (RemoteUtil).
 */
public class ReflectUtil {

	static {
		Security.addProvider(new BouncyCastleProvider());
	}

	/**
	 * encrypt is true for the write side and false to decrypt. SM4 gives encryption.label followed
	 * by the hex of SM4/ECB/PKCS5Padding over the UTF-8 text, and takes it back with or without the
	 * label.
	 */
	public static String engine(String type, String value, String key, String isLike, String keepfirst, String encdigit, String twoindex,
			Boolean encrypt, Columninfo info) throws Exception {
		if (value == null || type == null) {
			return value;
		}
		if ("SM4".equalsIgnoreCase(type)) {
			String label = EncryptionGatewayManager.getParameterValue("encryption.label");
			Cipher cipher = Cipher.getInstance("SM4/ECB/PKCS5Padding", BouncyCastleProvider.PROVIDER_NAME);
			cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(Hex.decode(key), "SM4"));
			if (encrypt) {
				return label + Hex.toHexString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
			}
			String hex = !label.isEmpty() && value.startsWith(label) ? value.substring(label.length()) : value;
			return new String(cipher.doFinal(Hex.decode(hex)), StandardCharsets.UTF_8);
		}
		if ("SM4FPE".equalsIgnoreCase(type)) {
			return encrypt ? new SM4FPEIdentityNo().encryptEcb(key, value) : new SM4FPEIdentityNo().decryptEcb(key, value);
		}
		return encrypt ? RemoteUtil.encryptEcb(key, value, isLike, keepfirst, encdigit, twoindex, type, info, null)
				: RemoteUtil.decryptEcb(key, value, isLike, keepfirst, encdigit, twoindex, type, info, null);
	}
}
