/*
 * Receives multipart image uploads, writes each file under the web app's webServerUserData
 * folders, and records it through UserManager.setPortrait for portraits or as a ReportImage row
 * for other types, answering with an ErrorCode. doPost creates the folders on first use and then
 * parses the form. The four parameters come either from the form fields p_uid, imageType, page and
 * date, or from a file name split on underscores. Four-part names are handled file by file, and
 * their codes are joined with underscores. headPath is a static cache shared by all requests.
 */
package com.lanrinex.controller;

import com.lanrinex.api.ErrorCode;
import com.lanrinex.api.ReturnCV;
import com.lanrinex.dom.UserManager;
import com.lanrinex.orm.Patient;
import com.lanrinex.orm.ReportImage;
import com.lanrinex.util.HibernateUtil;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadBase;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.log4j.Logger;
import org.hibernate.criterion.Restrictions;

/**
 * Servlet implementation class FileServlet
 */
public class FileServlet extends HttpServlet {
	/**
	 * This imageType value routes an upload to the portrait folder and UserManager instead of
	 * saveFile.
	 */
	private static final String TYPE_PORTRAIT = "portrait";
	private static final long serialVersionUID = 1L;
	private static final Logger log = Logger.getLogger(FileServlet.class);

	/**
	 * Set only after all three folders exist; while it is null, each POST resolves the real path
	 * and runs createDir again.
	 */
	private static String headPath = null;// 头路径，为项目发布路径
	// 配置上传文件的大小
	private static int maxFileSize = 10 * 1024 * 1024;
	/**
	 * Uploads up to this many bytes stay in memory, and larger ones spill to the temp folder; 10 *
	 * 1024 * 1024 is 10 MiB, the same as the request limit.
	 */
	private static int maxMemSize = 10 * 1024 * 1024;

	/**
	 * 初始化文件服务器目录，不存在则创建
	 * 
	 * @param filePath
	 * @param tempPath
	 * @param portraixPath
	 * @return true if all directories exist or were created
	 */
	private boolean createDir(String filePath, String tempPath,
			String portraixPath) {
		File f = new File(filePath);
		File f2 = new File(tempPath);
		File f3 = new File(portraixPath);
		// Checks stop at the first failure, so a later folder is not attempted; exists() comes
		// first because mkdirs returns false for a folder already there.
		if (!f.exists() && !f.mkdirs()) {
			log.error(filePath + " create is FAIL !");
		} else if (!f2.exists() && !f2.mkdirs()) {
			log.error(tempPath + " create is FAIL !");
		} else if (!f3.exists() && !f3.mkdirs()) {
			log.error(portraixPath + " create is FAIL !");
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Checks that the given file lies within the given directory.
	 */
	private static boolean isInsideDir(String dirPath, File file)
			throws IOException {
		// The trailing separator stops a sibling such as portraitX from matching the prefix
		// portrait, and canonical paths resolve .. before comparing, so a base of /a/portrait/
		// rejects /a/portrait/../image/x.
		String base = new File(dirPath).getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse
	 *      response)
	 */
	protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
	}

	/**
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse
	 *      response)
	 */
	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		response.setCharacterEncoding("UTF-8");
		boolean create = false;
		String head = headPath;
		if (head == null) {
			head = request.getSession().getServletContext().getRealPath("/");
			create = true;
		}
		// 用户自定义文件路径、暂存路径、用户头像路径
		String lastfPath = "/webServerUserData/image/";
		String lasttPath = "/webServerUserData/temp/";
		String lastpPath = "/webServerUserData/portrait/";
		// The short lastfPath and lastpPath forms are what get stored as a file's access path,
		// while these full paths are where the files are written.
		String filePath = head + lastfPath;
		String tempPath = head + lasttPath;
		String portraixPath = head + lastpPath;
		// 创建文件夹
		if (create) {
			if (!createDir(filePath, tempPath, portraixPath)) {
				JSONRPC2Response respOut = new JSONRPC2Response(
						new ReturnCV(ErrorCode.CREATE_FOLDER_FAIL), null);
				response.getWriter().write(respOut.toString());
				return;
			}
			// The root is cached only after creation succeeds, so a failed creation is retried on
			// the next request.
			headPath = head;
		}
		// 检测是否为multipart/form-data
		if (!ServletFileUpload.isMultipartContent(request)) {
			log.error("POST request is not 'Multi-part'");
			JSONRPC2Response respOut = new JSONRPC2Response(
					new ReturnCV(ErrorCode.REQUEST_NOT_PART), null);
			response.getWriter().write(respOut.toString());
			return;
		}
		// Items above maxMemSize spill to tempPath, and a request whose total size exceeds
		// maxFileSize raises SizeLimitExceededException, which is answered as FILE_TOO_LARGE.
		DiskFileItemFactory fileItemFactory = new DiskFileItemFactory();
		fileItemFactory.setSizeThreshold(maxMemSize);
		fileItemFactory.setRepository(new File(tempPath));
		ServletFileUpload fileUpload = new ServletFileUpload(fileItemFactory);
		fileUpload.setSizeMax(maxFileSize);
		try {
			// 可以上传多个文件
			@SuppressWarnings("rawtypes")
			List fileItems = fileUpload.parseRequest(request);

			@SuppressWarnings("rawtypes")
			Iterator i = fileItems.iterator();
			FileItem fileFi = null;
			int count = 0;
			String p_uid = null;
			String imageType = null;
			String date = null;
			String page = null;
			boolean isMulFile = false;
			String msg = "";

			// Items are read in arrival order, so a field sent after a file cannot change a file
			// already handled by the four-part branch.
			while (i.hasNext()) {
				FileItem fi = (FileItem) i.next();
				String fieldName = fi.getFieldName();
				if (!(fi.isFormField())) {
					fileFi = fi;
					String fileName = fileFi.getName();
					// File names of the form p_uid_imageType_page_date carry their own parameters
					String[] s = fileName.split("_");
					if (s.length == 4) {
						isMulFile = true;
						p_uid = s[0];
						imageType = s[1];
						page = s[2];
						date = s[3];
						// A four-part portrait ends the request at once with setPortrait's result,
						// so any items after it are never read.
						if (imageType.equals(TYPE_PORTRAIT)) {
							Timestamp t = new Timestamp(
									System.currentTimeMillis());
							String str = t.toString();
							// The stored name replaces the date part with the current timestamp,
							// turning its space into a hyphen.
							fileName = p_uid + "_" + imageType + "_" + page
									+ "_" + str.replace(" ", "-");
							UserManager um = new UserManager();

							String path = portraixPath + fileName;
							File file = new File(path);
							// p_uid comes from the client's file name and may contain separators
							// or .., so any name that resolves outside portraixPath is refused.
							if (!isInsideDir(portraixPath, file)) {
								log.error("FileName format is error !");
								JSONRPC2Response respOut = new JSONRPC2Response(
										new ReturnCV(ErrorCode.FILENAME_FORMAT_FAIL), null);
								response.getWriter().write(respOut.toString());
								return;
							}
							fileFi.write(file);
							// The file is read back so its bytes can go to setPortrait; the int
							// cast fits because uploads are capped at 10 MiB.
							byte[] bFile = new byte[(int) file.length()];
							FileInputStream fileInputStream = new FileInputStream(
									file);
							fileInputStream.read(bFile);
							fileInputStream.close();
							// A non-numeric p_uid makes parseLong throw, which reaches the generic
							// catch as SAVE_FILE_FAIL.
							if (ReturnCV.OK == um.setPortrait(
									Long.parseLong(p_uid), bFile, lastpPath
											+ fileName)) {

								JSONRPC2Response respOut = new JSONRPC2Response(
										new ReturnCV(ErrorCode.SAVE_FILE_OK),
										null);
								response.getWriter().write(respOut.toString());
								return;
							} else {
								JSONRPC2Response respOut = new JSONRPC2Response(
										new ReturnCV(ErrorCode.SAVE_FILE_FAIL),
										null);
								response.getWriter().write(respOut.toString());
								return;
							}

						} else {
							// Each non-portrait file appends its numeric code and an underscore,
							// so two saves build c1_c2_ before the trim.
							String m = this.saveFile(filePath, p_uid, fileName,
									fileFi, lastfPath, imageType, page, date).getCode()
									+ "";
							msg += m + "_";
						}
					}
				} else {
					// Each recognised field adds one to count, and a repeated field counts twice,
					// so count == 4 does not prove all four names were sent.
					if (fieldName.equals("p_uid")) {
						count++;
						p_uid = fi.getString();
						continue;
					} else if (fieldName.equals("imageType")) {
						count++;
						imageType = fi.getString();
						continue;
					} else if (fieldName.equals("page")) {
						count++;
						page = fi.getString();
						continue;
					} else if (fieldName.equals("date")) {
						count++;
						date = fi.getString();
						continue;
					}
				}
			}
			// Drops the final underscore; this reply is the bare codes, not a JSON-RPC response.
			if (isMulFile) {
				response.getWriter().write(msg.substring(0, msg.length() - 1));
				return;
			}
			// When count is not 4, the last file's name supplies all four parameters; when it is
			// 4, the field values are used and the name is not parsed.
			if (count != 4 && fileFi != null && !isMulFile) {
				String[] s = fileFi.getName().split("_");
				if (s.length != 4) {
					log.error("FileName format is error !");
					JSONRPC2Response respOut = new JSONRPC2Response(
							new ReturnCV(ErrorCode.FILENAME_FORMAT_FAIL),
							null);
					response.getWriter().write(respOut.toString());
					return;
				}
				p_uid = s[0];
				imageType = s[1];
				page = s[2];
				date = s[3];
			}
			// Only the last file item is saved here; if no file was sent, fileFi is null and the
			// NullPointerException is answered as SAVE_FILE_FAIL.
			String fileName = fileFi.getName();
			String ret;
			if (imageType.equals(TYPE_PORTRAIT)) {
				Timestamp t = new Timestamp(System.currentTimeMillis());
				String str = t.toString();
				fileName = p_uid + "_" + imageType + "_" + page + "_"
						+ str.replace(" ", "-");

				UserManager um = new UserManager();

				String path = portraixPath + fileName;
				File file = new File(path);
				if (!isInsideDir(portraixPath, file)) {
					log.error("FileName format is error !");
					ret = new JSONRPC2Response(new ReturnCV(
							ErrorCode.FILENAME_FORMAT_FAIL), null).toString();
					response.getWriter().write(ret);
					return;
				}
				fileFi.write(file);

				byte[] bFile = new byte[(int) file.length()];
				FileInputStream fileInputStream = new FileInputStream(file);
				fileInputStream.read(bFile);
				fileInputStream.close();

				if (ReturnCV.OK == um.setPortrait(Long.parseLong(p_uid), bFile,
						lastpPath + fileName)) {
					ret = new JSONRPC2Response(new ReturnCV(
							ErrorCode.SAVE_FILE_OK), null).toString();
				} else {
					ret = new JSONRPC2Response(new ReturnCV(
							ErrorCode.SAVE_FILE_FAIL), null).toString();
				}
				response.getWriter().write(ret);
				return;
			}

			// The ReturnCV from saveFile becomes the JSON-RPC result whether the save succeeded or
			// failed.
			ReturnCV result = this.saveFile(filePath, p_uid, fileName, fileFi,
					lastfPath, imageType, page, date);
			ret = new JSONRPC2Response(result, null).toString();
			response.getWriter().write(ret);
		} catch (FileUploadBase.SizeLimitExceededException ex) {
			log.error("doPost():", ex);
			String ret = new JSONRPC2Response(new ReturnCV(
					ErrorCode.FILE_TOO_LARGE), null).toString();
			response.getWriter().write(ret);
		} catch (Exception e) {
			log.error("doPost():", e);
			String ret = new JSONRPC2Response(new ReturnCV(
					ErrorCode.SAVE_FILE_FAIL), null).toString();
			response.getWriter().write(ret);
		}
	}

	private ReturnCV saveFile(String filePath, String p_uid, String fileName,
			FileItem fileFi, String lastfPath, String imageType, String page,
			String date) throws Exception {
		// The fileName argument is replaced by p_uid_imageType_page_ plus the current timestamp,
		// and the file goes into a per-p_uid folder.
		Timestamp t = new Timestamp(System.currentTimeMillis());
		String str = t.toString();
		fileName = p_uid + "_" + imageType + "_" + page + "_"
				+ str.replace(" ", "-");
		String path = filePath + p_uid + "/" + fileName;
		// The check runs before the user folder is made, so a p_uid pointing outside filePath
		// creates no folder.
		if (!isInsideDir(filePath, new File(path))) {
			log.error("FileName format is error !");
			return new ReturnCV(ErrorCode.FILENAME_FORMAT_FAIL);
		}
		// 创建用户文件夹
		if (createFoldByUid(filePath, p_uid)) {
			File file = new File(path);
			fileFi.write(file);
			byte[] bFile = new byte[(int) file.length()];
			FileInputStream fileInputStream = new FileInputStream(file);
			fileInputStream.read(bFile);
			fileInputStream.close();

			String dataUrl = lastfPath + p_uid + "/" + fileName;
			// On a database failure the written file is deleted, so this call leaves no file
			// without its row.
			if (saveToDB(p_uid, imageType, page, date, bFile, dataUrl)) {
				return new ReturnCV(ErrorCode.SAVE_FILE_OK);
			} else {
				file.delete();
				log.error("Save to DB error !");
				return new ReturnCV(ErrorCode.SAVE_FILE_DB_FAIL);
			}
		} else {
			log.error(path + "  create is FAIL !");
			return new ReturnCV(ErrorCode.CREATE_FOLDER_FAIL);

		}
	}

	private boolean createFoldByUid(String filePath, String p_uid) {
		String path = filePath + p_uid + "/";
		File file = new File(path);
		if (file.exists() || file.mkdirs()) {
			return true;
		} else {
			return false;
		}
	}

	/*
	 * 保存图片数据和访问路径到数据库
	 */
	private boolean saveToDB(String p_uid, String imageType, String page,
			String date, byte[] bFile, String path) {
		Patient patient = (Patient) HibernateUtil.get(Patient.class,
				Restrictions.eq("patientUid", Long.parseLong(p_uid)));

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date time = null;
		try {
			// The date must start with yyyy-MM-dd; parse reads a leading match, so trailing text
			// such as a file extension is ignored.
			time = format.parse(date);
		} catch (ParseException e) {
			log.warn("The date conversion errors, time to the current date !");
			// The fallback keeps today's date and hour and zeroes the minutes, seconds and
			// milliseconds, giving the start of the current hour.
			Calendar calendar = new GregorianCalendar();
			calendar.set(Calendar.MINUTE, 0);// 把分钟设置为0
			calendar.set(Calendar.SECOND, 0);// 把秒设置为0
			calendar.set(Calendar.MILLISECOND, 0);// 把毫秒设置为0
			time = calendar.getTime();
		}
		java.sql.Date sqlDate = new java.sql.Date(time.getTime());
		ReportImage ri = new ReportImage(patient, imageType,
				Integer.parseInt(page), sqlDate, bFile, path);
		return HibernateUtil.save(ri) != null;
	}
}
