/*
 * Extracts every entry of a zip file into a destination directory, stripping a given
 * four-character suffix from entry names. Before anything is written, each entry's canonical path
 * is checked to stay within the destination. Directory entries are created, and file entries are
 * copied through buffered streams. The ZipFile is closed before any exception leaves the method
 * and after the last entry.
 */
package jp.co.renravia.commonlib;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ZipDecompresser {

	public static void unzip(File input_zip, File dest_dir, String ext) throws ZipException, IOException {

		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;

		ZipFile z_file = new ZipFile(input_zip);
		String dest_path = dest_dir.getCanonicalPath();

		Enumeration<? extends ZipEntry> zip_entry = z_file.entries();
		while(zip_entry.hasMoreElements()) {
			ZipEntry ze = zip_entry.nextElement();
			String file_name = ze.getName();
			// 末尾4文字が拡張子と一致する場合は取り除く
			if (file_name.length() >= 4
					&& file_name.substring(file_name.length() - 4, file_name.length()).equals(ext)) {
				// Only a four-character ext can match, e.g. entry "maps/a.png.dat" with ext ".dat"
				// is written as "maps/a.png".
				file_name = file_name.substring(0, file_name.length() - 4);
			}
			File out_file = new File(dest_dir, file_name);
			String out_path = out_file.getCanonicalPath();
			// Canonical paths resolve ".." and links, e.g. "../x" under /data/out becomes /data/x
			// and is rejected. The appended separator stops /data/out2 from passing as a prefix
			// match.
			if (!out_path.equals(dest_path) && !out_path.startsWith(dest_path + File.separator)) {
				z_file.close();
				throw new ZipException("Entry is outside of the target dir: " + ze.getName());
			}

			if (ze.isDirectory()) {
				out_file.mkdirs();
			} else {
				try {
					bis = new BufferedInputStream(z_file.getInputStream(ze));
					// Entries may arrive without their directory entries, so missing parents are
					// created here.
					if (!out_file.getParentFile().exists()) {
						out_file.getParentFile().mkdirs();
					}
					bos = new BufferedOutputStream(new FileOutputStream(out_file));

					// Each pass allocates a buffer of the currently available size and writes
					// exactly the count that was read.
					while (bis.available() > 0) {
						byte[] buff = new byte[bis.available()];
						int len = bis.read(buff);
						bos.write(buff, 0, len);
					}
					// Flushed here so that a failed write is reported, not dropped by the close below.
					bos.flush();

				} catch (FileNotFoundException fe) {
					z_file.close();
					throw fe;
				} catch (IOException ioe) {
					z_file.close();
					throw ioe;
				} finally {
					// Both streams are closed for every entry and close errors are ignored, so the
					// rethrow from the catch blocks above still propagates.
					if (bis != null) {
						try {
							bis.close();
						} catch (IOException ioe) {
						}

					}
					if (bos != null) {
						try {
							bos.close();
						} catch (IOException ioe) {
						}
					}
				}
			}
		}
		z_file.close();
	}
}
