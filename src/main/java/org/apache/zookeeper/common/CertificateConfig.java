/*
 * Loads a JSON manifest from a subdirectory of the SSL root directory and answers string property
 * lookups keyed by file entry. The constructor reads the file as UTF-8, parses it into a map and
 * keeps only its "filelist" object, whose values are maps from property names to strings.
 * getProperty reads only that stored map.
 */
package org.apache.zookeeper.common;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CertificateConfig {
    private static final Logger LOG = LoggerFactory.getLogger(CertificateConfig.class);
    private static final String FILE_NAME = "manifest.json";
    public static final String SSL_CONF_HOME = System.getenv("SSL_ROOT");
    public static final String SSL_SERVER_OPTION = System.getenv("RUNTIME_CENTER_PATH") + "/etc/framework/ssl.server.properties";
    public static final String SSL_CLIENT_OPTION = System.getenv("RUNTIME_CENTER_PATH") + "/etc/framework/ssl.client.properties";


    private final Map<String, Object> json;
    private ObjectMapper defaultMapper = new ObjectMapper();

    public CertificateConfig(String path){
        // The parts are joined with the platform separator, so path "server" on Unix gives
        // "<root>/server/manifest.json".
        String filePath = CertificateConfig.SSL_CONF_HOME +
                File.separator +
                path +
                File.separator +
                FILE_NAME;
        String jsonContent = getJsonString(filePath);
        Map<String, Object> root;
        try {
            root = defaultMapper.readValue(
                    jsonContent, new TypeReference<Map<String, Object>>() {});
        } catch (IOException e) {
            LOG.error("@SSL Error process Json", e);
            // Parse failures raise the same exception as read failures, and the cause is only
            // logged.
            throw new IllegalArgumentException("Can not read file.");
        }
        this.json = (Map<String, Object>) root.get("filelist");
    }

    public String getProperty(String filename, String property){
        if (json.containsKey(filename)){
            Map<String, String> fileProperty = (Map<String, String>) json.get(filename);
            if (fileProperty.containsKey(property)){
                return fileProperty.get(property);
            }
        }
        // An empty string is returned when either the entry or the property is absent, so callers
        // can't tell a missing value from an empty one.
        return "";
    }

    private static String getJsonString(String path) {
        try {
            File file = new File(path);
            if (file.exists() && file.isFile()){
                return FileUtils.readFileToString(file, StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            LOG.error("@SSL Error reading signed agent certificate", e);
        }
        // Reached both when the path is missing or not a regular file and when reading throws.
        throw new IllegalArgumentException("Can not read file.");
    }
}
