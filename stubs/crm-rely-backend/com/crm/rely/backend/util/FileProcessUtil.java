// Stand-in for the com.crm.rely.backend library, written from this project's callers.
package com.crm.rely.backend.util;

import java.io.File;
import java.io.IOException;
import org.springframework.web.multipart.MultipartFile;

public class FileProcessUtil {

    /**
     * Stores the file under the folder with a new name that keeps its extension, and returns
     * "/" and that name.
     */
    public static String upload(MultipartFile file, String folder) throws IOException {
        String original = file.getOriginalFilename();
        String extension = original != null && original.contains(".") ? original.substring(original.lastIndexOf('.')) : "";
        String name = UUIDUtil.getUUID() + extension;
        File directory = new File(folder).getAbsoluteFile();
        directory.mkdirs();
        file.transferTo(new File(directory, name));
        return "/" + name;
    }
}
