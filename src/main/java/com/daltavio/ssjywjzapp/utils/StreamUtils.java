/*
 * Reads a stream to its end in 1 KB chunks, then decodes the collected bytes once with the
 * platform default charset, so multibyte characters split across chunks still decode. The input
 * stream is closed once the read finishes.
 */
package com.daltavio.ssjywjzapp.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 根据一个输入流返回改输入流流内容的字符串
 *
 */
public class StreamUtils {

	/**
	 * 根据一个输入流返回改输入流流内容的字符串
	 */
	public static String readStream(InputStream is) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int temp;//每次读到的长度
		while((temp = is.read(buffer)) != -1){
			baos.write(buffer, 0, temp);
		}
		is.close();
		String result = baos.toString();
		baos.close();
		return result;
	}
}
