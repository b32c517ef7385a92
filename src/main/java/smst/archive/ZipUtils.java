/*
 * Packs a file or folder tree into a zip, and extracts, lists or opens single entries of an
 * existing zip using java.util.zip. zip walks the tree through addToZip, naming entries relative
 * to the source's parent folder. unzip recreates entries under a target directory and uses
 * isInside to skip any whose canonical path falls outside it. listEntries only reads names.
 * openEntry hands the open archive to the stream it returns.
 */
package smst.archive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /*
     * 打开zip中的指定条目
     * 
     * 
     * @return 该条目的inputstream
     */
    public static InputStream openEntry(String zipName, String entryName) throws Exception {
        // The caller must close the returned stream, since that is where this ZipFile gets closed.
        final ZipFile zf = new ZipFile(zipName);
        ZipEntry ze = zf.getEntry(entryName);
        InputStream in = zf.getInputStream(ze);
        // Closing the entry's stream closes the archive as well.
        return new FilterInputStream(in) {
            @Override
            public void close() throws IOException {
                super.close();
                zf.close();
            }
        };
    }

    public static void zip(String srcFile, String zipFile) throws Exception {
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
        try {
            File file = new File(srcFile);
            // The parent path plus a separator is the prefix and the bare name is the entry name.
            // Zipping /data/logs therefore yields entries logs/... rather than full paths.
            ZipUtils.addToZip(file.getParent() + File.separator, file.getName(), out);
            out.finish();
        } finally {
            out.close();
        }
    }

    /*
     * 解压缩zip到指定目录
     */
    public static void unzip(String zipName, String dir) throws Exception {
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipName));
        try {
            ZipEntry ze = null;
            while ((ze = in.getNextEntry()) != null) {
                String name = ze.getName();
                if (ze.isDirectory()) {
                    // Directory entry names end in a slash, which is cut off here. For "logs/" the
                    // folder created is dir/logs.
                    name = name.substring(0, name.length() - 1);
                    File d = new File(dir + File.separator + name);
                    if (!isInside(dir, d)) { // 跳过指向目标目录之外的条目
                        continue;
                    }
                    d.mkdirs();
                } else {
                    File f = new File(dir + File.separator + name);
                    if (!isInside(dir, f)) { // 跳过指向目标目录之外的条目
                        continue;
                    }
                    // Archives need not list a file's folders as entries of their own.
                    f.getParentFile().mkdirs();
                    f.createNewFile();
                    FileOutputStream out = new FileOutputStream(f);
                    try {
                        // 将当前文件Copy到文件
                        int count = -1;
                        byte buf[] = new byte[1024];
                        // in.read returns -1 at the end of the current entry, not of the whole
                        // archive, so each file gets only its own bytes.
                        while ((count = in.read(buf)) != -1) {
                            out.write(buf, 0, count);
                            out.flush();
                        }
                    } finally {
                        out.close();
                    }
                }
            }
        } finally {
            in.close();
        }
    }

    private static boolean isInside(String dir, File f) throws Exception {
        // The trailing separator keeps a sibling such as /out2 from matching the base /out/. For
        // dir /out, an entry ../x resolves to /x, fails the prefix test and is skipped.
        String base = new File(dir).getCanonicalPath() + File.separator;
        return f.getCanonicalPath().startsWith(base);
    }

    /**
     * Recursively adds path+srcFile. A file becomes one entry named srcFile. An empty folder
     * becomes a directory entry named srcFile plus a separator. A non-empty folder adds only its
     * children, with names joined by the platform's File.separator. A null stream makes the call
     * do nothing.
     */
    public static void addToZip(String path, String srcFile, ZipOutputStream zip) throws Exception {
        if (zip == null) {
            return;
        }
        File folder = new File(path + srcFile);
        if (folder.isFile()) {
            ZipEntry zipEntry = new ZipEntry(srcFile);
            FileInputStream inputStream = new FileInputStream(folder);
            try {
                zip.putNextEntry(zipEntry);
                byte[] buf = new byte[4096];
                int len;
                while ((len = inputStream.read(buf)) != -1) {
                    zip.write(buf, 0, len);
                }
                zip.closeEntry();
            } finally {
                inputStream.close();
            }
        } else {
            String[] fileList = folder.list();
            if (fileList.length <= 0) { // 如果是空文件夹那么创建它们的
                ZipEntry zipEntry = new ZipEntry(srcFile + File.separator);
                zip.putNextEntry(zipEntry);
                zip.closeEntry();
            }
            for (int i = 0; i < fileList.length; i++) { // 如果是文件夹就递归往下遍历文件夹
                addToZip(path, srcFile + File.separator + fileList[i], zip);
            }
        }
    }
	
	/**
	 * Reads entry names without extracting anything. Each name becomes a File relative to the
	 * current directory, with the trailing slash removed from directory names. The flags choose
	 * whether directories, files or both are returned, in archive order.
	 */
	public static List<File> listEntries(String zipName, boolean needDir, boolean needFile) throws Exception {
        List<File> fileList = new ArrayList<File>();
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipName));
        ZipEntry ze = null;
        while ((ze = in.getNextEntry()) != null) {
            String name = ze.getName();
            if (ze.isDirectory()) {
                name = name.substring(0, name.length() - 1);
                File f = new File(name);
                if(needDir) {
                	fileList.add(f);
                }
            } else {
                File f = new File(name);
                if(needFile) {
                	fileList.add(f);
                }
            }
        }
        in.close();
        return fileList;
    }

    @Override
    public void finalize() throws Throwable {
    }
}
