package crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import text.Strings;

public abstract class CryptoUtil {

	public static final String EMPTY_VALUE = Strings.of("");

	/**
	 * Changes a byte in hex to a string in ASCII
	 * @param data byte array data
	 * @return string in hex
	 */
	public static String bytesToHex(byte[] data) {
		return bytesToHexOrdered(data, false);
	}

	public static String bytesToHexOrdered(byte[] data, boolean reverse) {
		StringBuilder result = new StringBuilder("");
		
		if (data != null && data.length > 0) {
			for (int i=0; i<data.length; i++) {
				byte target = reverse ? data[(data.length - 1) - i] : data[i];
				int unsignByte = target & 0xFF;
				String hexValue = Integer.toHexString(unsignByte);
				String value = hexValue.toUpperCase();
				if (value.length() < 2) { // toHexString will cut the preceding 0 for value < 16
					result.append(0);
				}
				result.append(value);
			}
			return result.toString();
		} else {
			return null;
		}
	}

	/**
	 * Change hex char to nibble
	 * @param hexByte '0' - '9', 'A' - 'F'
	 * @return 0~F
	 */
	public static byte hexCharToNibble(char hexByte) {
		return (byte)"0123456789ABCDEF".indexOf(hexByte);
	}

	/**
	 * AES encryption in CFB mode without padding, the key is also used as IV
	 * @param key AES encryption key
	 * @param data the data to encrypt
	 * @return encrypted data or null
	 */
	public static synchronized byte[] aesCfbEncrypt(byte[] key, byte[] data) {
		try {
			SecretKeySpec pKey = new SecretKeySpec(key, "AES");
			Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
			IvParameterSpec ivSpec = new IvParameterSpec(key);
			cipher.init(Cipher.ENCRYPT_MODE, pKey, ivSpec);
			byte[] outEnc = cipher.doFinal(data);
			return outEnc;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Change string(Hex) to byte array
	 * @param hex string to change
	 * @return byte array
	 */
	public static byte[] hexToBytes(String hex) {
		String hexString = hex.toUpperCase();
		int bytesLenth = hexString.length() / 2;
		char[] hexChars = hexString.toCharArray();
		byte[] bytes = new byte[bytesLenth];
		for(int i = 0; i < bytesLenth; i++){
			//取每个hex字符，转换为4 bits 并移位，再做或运算，最后转为byte
			bytes[i] = (byte) (hexCharToNibble(hexChars[2 * i]) << 4 | hexCharToNibble(hexChars[2 * i + 1]));
		}
		return bytes;
	}

	/**
	 * Integer to 4 bytes, lowest byte first
	 * @param num input integer
	 * @return 4 bytes
	 */
	public static byte[] intToBytes(int num) {
		byte[] bytes = new byte[4];
		bytes[3] = (byte)(num >> 24 & 0xFF);
		bytes[2] = (byte)(num >> 16 & 0xFF);
		bytes[1] = (byte)(num >> 8  & 0xFF);
		bytes[0] = (byte)(num & 0xFF);
		
		return bytes;
	}
}
