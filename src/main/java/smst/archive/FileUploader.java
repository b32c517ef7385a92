/*
 * Uploads a zip archive to a URL as the raw body of one HTTP POST, then reads the reply as JSON
 * and treats a "ret" of 1 as success. upload streams the file, waits for the response code and
 * parses the body. On success with a callback, it deletes both the archive and the config file
 * before calling onSuccess. Any other outcome, including a caught exception, calls onFailure when
 * a callback is given and returns null.
 */
package smst.archive;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class FileUploader {

	public static interface UploadCallback {
		public void onSuccess();

		public void onFailure();
	}

	/**
	 * Used as both the connect and the read timeout, 30 seconds each.
	 */
	public static final int TIMEOUT_MILLIS = 30 * 1000;
	public static final String CHARSET = "utf-8";

	/**
	 * Returns "success" whenever ret is 1. The files are deleted only inside the callback check,
	 * so with a null callback they are kept even on success.
	 */
	public static String upload(File configFile, File archiveFile, String urlStr, UploadCallback callback) {
		URL url;
		HttpURLConnection conn = null;
		DataOutputStream outStream = null;
		InputStream in = null;
		InputStream is = null;
		int ret = 0;
		try {
			url = new URL(urlStr);
			conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(TIMEOUT_MILLIS);
			conn.setConnectTimeout(TIMEOUT_MILLIS);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			// 通过http请求头上的Charset参数
			conn.setRequestProperty("Charset", CHARSET);
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Content-Disposition", "form-data; name=\"zipfile\"; filename=\"" + archiveFile.getName() + "\"");
			conn.setRequestProperty("Content-Type", "application/zip,application/octet-stream");
			// 创建输入输出流,用于往HttpURLConnection中写入数据,往HttpURLConnection中写入数据,实际上就是要发送到服务器的数据
			outStream = new DataOutputStream(conn.getOutputStream());
			in = new FileInputStream(archiveFile);
			// 在android客户端中,我们通过文件输入流来读取一个文件的内容
			int count;
			byte buf[] = new byte[1024];
			while ((count = in.read(buf)) != -1) {
				// 以指定大小(1024字节)不断的把文件上传到web服务器上
				outStream.write(buf, 0, count);
			}
			in.close();
			// A CRLF follows the file bytes, so the body is the archive plus two extra bytes.
			outStream.write("\r\n".getBytes());
			/***************** 向web服务器写入文件上传完成后的数据 *********************/
			outStream.flush();
			conn.getResponseCode(); // 这里的操作主要是用来提示上面的数据流要立即写入到服务器上;
			is = conn.getInputStream();
			StringBuffer sb = new StringBuffer();
			int ioRead = -1;
			while ((ioRead = is.read()) != -1) {
				sb.append((char) ioRead);
			}
			String parserStr = sb.toString();
			JSONObject obj = new JSONObject(parserStr);
			// A missing or non-numeric ret gives 0, which counts as failure. A reply that is not
			// JSON throws, is caught below and also leaves ret at 0.
			ret = obj.optInt("ret", 0);
			if (callback != null && ret == 1) {
				configFile.delete();
				archiveFile.delete();
				callback.onSuccess();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (conn != null) {
					conn.disconnect();
				}
				if (outStream != null) {
					outStream.close();
				}
				if (in != null) {
					in.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}

		if (ret == 1) {
			return "success";
		} else {
			if (callback != null) {
				callback.onFailure();
			}
			return null;
		}

	}
}
