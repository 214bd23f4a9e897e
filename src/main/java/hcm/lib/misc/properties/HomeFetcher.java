/*
 * Resolves a home directory from a JVM system property, joins it with a relative path, and reads
 * property values from the properties file found there. Home paths and loaded Properties objects
 * are kept in static Hashtables for the life of the class, so later changes to system properties
 * or to a file already read are not picked up. fetchProperty calls makeAbsolutePath, which calls
 * getHomePath.
 */
package hcm.lib.misc.properties;

import hcm.lib.exception.LDException;
import hcm.lib.misc.StringUtil;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

public class HomeFetcher {
    /**
     * Maps a trimmed home name to its trimmed system-property value.
     */
    private static Hashtable homePathCache = new Hashtable();
    /**
     * Maps an absolute file path to its loaded Properties; only successful loads are stored,
     * because failures throw before the put.
     */
    private static Hashtable propertiesCache = new Hashtable();

    /**
     * The constructor always throws, so the class is used only through its static methods.
     */
    public HomeFetcher() throws java.lang.InstantiationException {
        throw new java.lang.InstantiationException("This class should not be instantiated.  Only static methods can be used.");
    }

    public static String fetchProperty(String homeName, String relativePathName, String propertyName) throws LDException {
        String result = null;
        if (StringUtil.isEmpty(propertyName)) {
            throw new LDException("MISC", "in HomeFetcher.fetchProperty() : The given propertyName is empty.");
        }
        String _realPath = makeAbsolutePath(homeName, relativePathName);
        Properties _propObject = (Properties) propertiesCache.get(_realPath);
        if (_propObject == null) {
            Properties _newProp = new Properties();
            BufferedInputStream _bis = null;
            try {
                _bis = new BufferedInputStream(new FileInputStream(_realPath));
                _newProp.load(_bis);
            } catch (FileNotFoundException ex) {
                throw new LDException("MISC", "in HomeFetcher.fetchProperty() : The given properties file [" + _realPath + "] does not exist.");
            } catch (IOException ex) {
                throw new LDException("MISC", "in HomeFetcher.fetchProperty() : Error occurs during reading from the given properties file [" + _realPath + "].");
            } finally {
                try { if (_bis != null) _bis.close(); } catch (IOException ignore) { }
            }
            propertiesCache.put(_realPath, _newProp);
            _propObject = _newProp;
        }
        // Both the key and the value are trimmed, and a key that is missing or maps to blank text
        // throws rather than returning empty.
        result =
                StringUtil.trim(_propObject.getProperty(StringUtil.trim(propertyName)));
        if (StringUtil.isEmpty(result)) {
            throw new LDException("MISC", "in HomeFetcher.fetchProperty() : The given property [" + propertyName + "] has no matched value in the property file [" + _realPath + "].");
        }
        return result;
    }

    public static String getHomePath(String homeName) throws LDException {
        String result = null;
        homeName = StringUtil.trim(homeName);
        if (StringUtil.isEmpty(homeName)) {
            throw new LDException("MISC", "in HomeFetcher.getHomePath() : The given homeName is empty");
        }
        result = (String) homePathCache.get(homeName);
        if (result == null) {
            // The home must be given as a -D option; a blank value counts as undefined.
            String _envValue = StringUtil.trim(System.getProperty(homeName));
            if (StringUtil.isEmpty(_envValue)) {
                throw new LDException("MISC", "in HomeFetcher.getHomePath() : The given homeName [" + homeName + "] is not defined as a -D option in JVM Environment");
            }
            homePathCache.put(homeName, _envValue);
            result = _envValue;
        }
        return result;
    }

    public static String makeAbsolutePath(String homeName, String relativePathName) throws LDException {
        String result = null;
        // Backslashes become slashes and one leading slash is dropped, so home "C:\app\" with
        // "\conf\a.properties" gives "C:/app/conf/a.properties".
        relativePathName = relativePathName.replace('\\', '/');
        if (relativePathName.startsWith("/")) {
            relativePathName = relativePathName.substring(1);
        }
        String _homeRoot = getHomePath(homeName);
        _homeRoot = _homeRoot.replace('\\', '/');
        // A separator is added only when the home path lacks a trailing one, so no double slash
        // appears.
        if (!_homeRoot.endsWith("/") && !_homeRoot.endsWith("\\")) {
            result = _homeRoot + "/" + relativePathName;
        } else {
            result = _homeRoot + relativePathName;
        }
        return result;
    }
}
