/*
 * Checks uploaded files against a size limit and an extension pattern read from system config on
 * each call, and stores files under the upload directory. Each public check rejects null input,
 * builds a Validate from the general or video config codes, then tests every file; the first
 * failure throws a localized ServiceException. saveFile runs no check of its own, so a check must
 * come first for the limits to apply.
 */
package com.shop.manager.service.impl.base;

import com.crm.rely.backend.configuration.LocaleMessage;
import com.crm.rely.backend.core.pojo.table.SysConfigTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.rely.backend.util.FileProcessUtil;
import com.shop.manager.service.SysConfigService;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.multipart.MultipartFile;

public class BaseUploadServiceImpl {

    @Autowired
    private LocaleMessage localeMessage;

    @Autowired
    private SysConfigService sysConfigService;

    /**
     * Root directory for saved files, taken from web.upload-path and defaulting to ./upload
     * relative to the working directory.
     */
    @Value("${web.upload-path:./upload}")
    private String UPLOAD;

    /**
     * 校验文件
     */
    public void validated(MultipartFile file) throws ServiceException {
        if (file == null) {
            throw ServiceException.exception(localeMessage.getMessage("upload_file_not_null", "upload_file_not_null"));
        }
        Validate validate = getValidate();
        validated(file, validate);
    }

    /**
     * 校验文件
     */
    public void validated(List<MultipartFile> files) throws ServiceException {
        if (files == null) {
            throw ServiceException.exception(localeMessage.getMessage("upload_file_not_null", "upload_file_not_null"));
        }
        // Config is loaded and checked even when the list is empty; an empty list then passes with
        // nothing to test.
        Validate validate = getValidate();
        validated(files, validate);
    }

    /**
     * 校验视频文件
     */
    public void validatedVideo(MultipartFile file) throws ServiceException {
        if (file == null) {
            throw ServiceException.exception(localeMessage.getMessage("upload_file_not_null", "upload_file_not_null"));
        }
        Validate validate = getValidateVideo();
        validated(file, validate);
    }

    private void validated(List<MultipartFile> files, Validate validate) throws ServiceException {
        for (MultipartFile file : files) {
            validated(file, validate);
        }
    }

    private void validated(MultipartFile file, Validate validate) throws ServiceException {
        // The configured size is in units of 1000 × 1024 bytes, labelled MB in the message: a
        // value of 5 allows up to 5,120,000 bytes, and one byte more fails.
        if (file.getSize() > validate.getSize() * 1000L * 1024) {
            throw new ServiceException(localeMessage.getMessage("upload_file_size_max") + validate.getSize() + "MB");
        }

        String fileName = file.getOriginalFilename().toLowerCase();
        // The extension is the text after the last dot of the lowercased name and must match the
        // whole regex; photo.JPG gives jpg, while a name with no dot is tested in full since
        // lastIndexOf returns -1.
        if (!fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).matches(validate.getRegex())) {
            throw ServiceException.exception(localeMessage.getMessage("upload_file_regex", "upload_file_regex") + " " + validate.getRegex());
        }
    }

    /**
     * 保存文件
     *
     * @param middlePath /file下的子路径
     */
    protected String saveFile(String middlePath, MultipartFile file) throws Exception {
        // Files go under UPLOAD/file/middlePath, and the returned web path drops the UPLOAD root;
        // no separator is added between middlePath and the value FileProcessUtil returns.
        String savePath = UPLOAD + "/file/" + middlePath;
        String path = FileProcessUtil.upload(file, savePath);
        return "/file/" + middlePath + path;
    }

    private Validate getValidate() throws ServiceException {
        List<String> codes = new ArrayList<>(2);
        codes.add("UPLOAD_SIZE_MAX");
        codes.add("UPLOAD_REGEX");
        List<SysConfigTable> sysConfigTables = sysConfigService.getByCodes(codes);
        // Two rows are expected, one for each code; fewer fail here with system_error instead of
        // checking against a zero size or a null regex.
        if (sysConfigTables == null || sysConfigTables.size() != 2) {
            throw ServiceException.exception("system_error");
        }
        int size = 0;
        String regex = null;
        // Rows are matched by code, so the order getByCodes returns them in does not matter; a
        // non-numeric size is reported as system_error.
        for (SysConfigTable sysConfigTable : sysConfigTables) {
            if ("UPLOAD_SIZE_MAX".equals(sysConfigTable.getCode())) {
                try {
                    size = Integer.parseInt(sysConfigTable.getValue());
                } catch (NumberFormatException e) {
                    throw new ServiceException("system_error");
                }
                continue;
            }
            if ("UPLOAD_REGEX".equals(sysConfigTable.getCode())) {
                regex = sysConfigTable.getValue();
            }
        }
        Validate validate = new Validate();
        validate.setRegex(regex);
        validate.setSize(size);
        return validate;
    }

    /**
     * Same steps as getValidate but with the video size and extension codes, so video uploads get
     * their own limits.
     */
    private Validate getValidateVideo() throws ServiceException {
        List<String> codes = new ArrayList<>(2);
        codes.add("UPLOAD_VIDEO_SIZE_MAX");
        codes.add("UPLOAD_VIDEO_REGEX");
        List<SysConfigTable> sysConfigTables = sysConfigService.getByCodes(codes);
        if (sysConfigTables == null || sysConfigTables.size() != 2) {
            throw ServiceException.exception("system_error");
        }
        int size = 0;
        String regex = null;
        for (SysConfigTable sysConfigTable : sysConfigTables) {
            if ("UPLOAD_VIDEO_SIZE_MAX".equals(sysConfigTable.getCode())) {
                try {
                    size = Integer.parseInt(sysConfigTable.getValue());
                } catch (NumberFormatException e) {
                    throw new ServiceException("system_error");
                }
                continue;
            }
            if ("UPLOAD_VIDEO_REGEX".equals(sysConfigTable.getCode())) {
                regex = sysConfigTable.getValue();
            }
        }
        Validate validate = new Validate();
        validate.setRegex(regex);
        validate.setSize(size);
        return validate;
    }

    @Data
    private class Validate {
        private int size;
        private String regex;
    }
}
