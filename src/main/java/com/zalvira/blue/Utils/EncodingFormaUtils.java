package com.zalvira.blue.Utils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class EncodingFormaUtils {

    /**
     * Returns "UTF-8" when the zip's entry names (isZip) or the file's bytes are valid UTF-8, and
     * "GBK" otherwise. An unreadable file gives "UTF-8".
     */
    public static String getEncode(String path, boolean isZip) {
        try {
            if (isZip) {
                // ZipFile decodes names as UTF-8 and fails on a name that is not.
                try (ZipFile zipFile = new ZipFile(path)) {
                    for (Enumeration<?> entries = zipFile.entries(); entries.hasMoreElements(); ) {
                        entries.nextElement();
                    }
                }
            } else {
                byte[] bytes = new byte[(int) new File(path).length()];
                try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
                    in.readFully(bytes);
                }
                StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes));
            }
            return "UTF-8";
        } catch (ZipException | IllegalArgumentException | CharacterCodingException e) {
            return "GBK";
        } catch (IOException e) {
            return "UTF-8";
        }
    }
}
