package hcm.lib.misc;

import hcm.lib.exception.LDException;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * IOUtil handles everything about IO : handling file I/O
 * Some IO operations can be performed with Block Unit. (BIO)
 * IOUtil also supports Message I/O function between peers
 */
public class IOUtil {
  public final static char DEMARCATION = 65295;

  /**
   * getFileLength get the length of file
   * @param fileName
   * @return long type's file length
     @throws LDException
   */
  public static long getFileLength(String fileName) throws LDException {
    long result = 0;
    RandomAccessFile _raf = null;
    try {
      _raf = new RandomAccessFile(fileName, "r");
      result = _raf.length();
    } catch(Exception ex) {
      throw new LDException("MISC", "in IOUtil.getLengthOfFile() : The below exception occurs.\n", ex);
    } finally {
        if(_raf!=null) try { _raf.close(); } catch(IOException ignore) { }
    }
    return result;
  }

  /**
   * getTotalBlockCountOfFile calculates the block count of a file
   * @param fileName
   * @param blockSize
   * @return
     @throws LDException
   */
  public static int getTotalBlockCountOfFile(String fileName, int blockSize) throws LDException {
    int result = 0;
    long _fileSize = getFileLength(fileName);
    if(_fileSize <= blockSize) result = 1;
    else result = (int)Math.ceil((double)_fileSize / blockSize);
    return result;
  }

  /**
   * readBlockFromFile reads one block of data from file by block size
   * @param fileName
   * @param blockSize
   * @param blockNo
   * @return
     @throws LDException
   */
  public static byte[] readBlockFromFile(String fileName, int blockSize, int blockNo) throws LDException {
    byte[] result = null;
    RandomAccessFile _raf = null;
    try {
      _raf = new RandomAccessFile(fileName, "r");
      long _fileSize = _raf.length();
      long _pos = 0;
      if(blockNo>0) _pos = (long)blockNo*blockSize;
      if(_fileSize < _pos+blockSize) result = new byte[(int)(_fileSize-_pos)];
      else result = new byte[blockSize];
      _raf.seek(_pos);
      _raf.read(result);
    } catch(Exception ex) {
      throw new LDException("MISC", "in IOUtil.readBlockFromFile() : The below exception occurs.\n", ex);
    } finally {
        if(_raf!=null) try { _raf.close(); } catch(IOException ignore) { }
    }
    return result;
  }

  /**
   * readRawFromFile makes a byte array.
   * @param fileName
   * @return  byte array
   */
  public static byte[] readRawFromFile(String fileName) throws LDException {
    byte[] result = null;
    BufferedInputStream _bis = null;
    try {
      _bis = new BufferedInputStream(new FileInputStream(fileName));
      result = new byte[_bis.available()];
      _bis.read(result);
    } catch(Exception ex) {
      throw new LDException("MISC", "in IOUtil.readRawFromFile() : The below exception occurs.\n", ex);
    } finally {
        try { if(_bis != null) _bis.close(); } catch(IOException ignore) { }
        if(result == null) result = new byte[0];
    }
    return result;
  }

  /**
   * readStringFromFile get a file's contents to the string
   * @param fileName
   * @return file contents in the string
     @throws LDException
    .*/
  public static String readStringFromFile(String fileName) throws LDException {
    String result = null;
    BufferedReader _br = null;
    try {
      _br = new BufferedReader(new FileReader(fileName));
      String _separator = System.getProperty( "line.separator" );
      StringBuffer _sb = new StringBuffer();
      String _line = null;
      boolean _isFirstLine = true;
      while ( ( _line = _br.readLine() )!= null) {
        if(_isFirstLine) _isFirstLine = false;
        else _sb.append(_separator);
        _sb.append(_line);
      }
      result = _sb.toString();
      _sb = null;
    } catch(Exception ex) {
      throw new LDException("MISC", "in IOUtil.readStringFromFile() : The below exception occurs.\n", ex);
    } finally {
        try { if(_br != null) _br.close(); } catch(IOException ignore) { }
        if(result == null) result = "";
    }
    return result;
  }

  /**
   * receiveMessageWithSpecialLength get a message which has a special length (demarcation)
   * ex) Demarcation + Data Length of the message + Demarcation + The message
   * @param in
   * @return The message has a special length(Demarcation)
     @throws LDException
   */
  public static String receiveMessageWithSpecialLength(InputStream in) throws LDException {
    String result = null;
    ByteArrayOutputStream _baos = new ByteArrayOutputStream();
    DataInputStream _dis = new DataInputStream(in);
    try {
      char _demarcation = _dis.readChar();
      if(_demarcation != IOUtil.DEMARCATION) throw new LDException("MISC", "in IOUtil.receiveMessage() : There is not valid demarcation character.");
      long length = _dis.readLong();
      _demarcation = _dis.readChar();
      if(_demarcation != IOUtil.DEMARCATION) throw new LDException("MISC", "in IOUtil.receiveMessage() : There is not valid demarcation character.");
      byte[] _readBuf = new byte[4096];
      long _readTotalCnt = 0;
      int _readCnt = 0;
      do {
        _readCnt = _dis.read(_readBuf, 0, (int)Math.min(_readBuf.length, length - _readTotalCnt));
        if(_readCnt == -1) break;
        _readTotalCnt = _readTotalCnt + _readCnt;
        _baos.write(_readBuf, 0, _readCnt);
      } while(_readTotalCnt < length);
      _readBuf = null;
      _baos.flush();
      if(_baos.size() > 0) result = _baos.toString();
    } catch(IOException ex) {
      throw new LDException("MISC", "in IOUtil.receiveMessage() : Can not receive a message.", ex);
    } finally {
        try { _baos.close(); } catch(IOException ignore) { }
    }
    return result;
  }

  /**
   * retrieveString get a string from input stream
   * @param inStream
   * @param sourceEncoding
   * @param targetEncoding
   * @return target string
     @throws LDException
   */
  public static String retrieveString(InputStream inStream, String sourceEncoding, String targetEncoding) throws LDException {
    String result = null;
    // 우선 Source Encoding 에 맞게 해당 String 을 읽어 들인다.
    try {
      InputStreamReader _ir = new InputStreamReader(inStream, sourceEncoding) ;
      BufferedReader _br = new BufferedReader(_ir) ;
      String _separator = System.getProperty( "line.separator" );
      StringBuffer _sb = new StringBuffer();
      String _line = null;
      boolean _isFirstLine = true;
      while ( ( _line = _br.readLine() )!= null) {
        if(_isFirstLine) _isFirstLine = false;
        else _sb.append(_separator);
        if(StringUtil.isEqual(sourceEncoding.toLowerCase(), targetEncoding.toLowerCase())) _sb.append(_line);
        else _sb.append(new String(_line.getBytes(sourceEncoding), targetEncoding));
      }
      result = _sb.toString();
    } catch(Exception ex) {
      throw new LDException("MISC", "in IOUtil.retrieveString() : The below exception occurs.\n", ex);
    }
    return result;
  }

  /**
   * sendMessageWithSpecialLength transfers a message which has a special length (Demarcation)
   * ex) Demarcation + Data Length of the message + Demarcation + The message
   * @param out
   * @param msg
     @throws LDException
   */
  public static void sendMessageWithSpecialLength(OutputStream out, String msg) throws LDException {
    try {
      DataOutputStream _dos = new DataOutputStream(out);
      byte[] _msgByteArr = msg.getBytes();
      _dos.writeChar(IOUtil.DEMARCATION);
      _dos.writeLong(_msgByteArr.length);
      _dos.writeChar(IOUtil.DEMARCATION);
      _dos.write(_msgByteArr, 0, _msgByteArr.length);
      _dos.flush();
    } catch(IOException ex) {
      throw new LDException("MISC", "in IOUtil.sendMessage() : Can not send the message.", ex);
    }
  }

  /**
   * setFileLength changes a file's length
   * @param fileName
   * @param length
     @throws LDException
   */
  public static void setFileLength(String fileName, long length) throws LDException {
    RandomAccessFile _raf = null;
    try {
      _raf = new RandomAccessFile(fileName, "rw");
      _raf.setLength(length);
    } catch(Exception ex) {
      throw new LDException("MISC", "in IOUtil.setFileLength() : The below exception occurs.\n", ex);
    } finally {
        if(_raf!=null) try { _raf.close(); } catch(IOException ignore) { }
    }
  }

  /**
   * writeBlock2File writes the data to file by block unit
   * @param fileName
   * @param blockSize
   * @param blockNo
   * @param content
     @throws LDException
   */
  public static void writeBlock2File(String fileName, int blockSize, int blockNo, byte[] content) throws LDException {
    long _pos = 0;
    if(blockNo>0) _pos = (long)blockNo*blockSize;
    RandomAccessFile _raf = null;
    try {
      _raf = new RandomAccessFile(fileName, "rw");
      _raf.seek(_pos);
      _raf.write(content);
    } catch(Exception ex) {
    	ex.printStackTrace();
      throw new LDException("MISC", "in IOUtil.writeBlock2File() : The below exception occurs.\n", ex);
    } finally {
        if(_raf!=null) try { _raf.close(); } catch(IOException ignore) { }
    }
  }

  public static void writeRaw2File(InputStream is, String fileName) throws LDException {
    FileOutputStream _fos = null;
    try {
      _fos = new FileOutputStream(fileName);
      byte[] _readBuf = new byte[4096];
      int _readCnt = 0;
      while((_readCnt = is.read(_readBuf)) != -1) _fos.write(_readBuf, 0, _readCnt);
      _fos.flush();
      _fos.close();
    } catch(IOException ex) {
      throw new LDException("MISC", "in IOUtil.writeRaw2File() : The below exception occurs.", ex);
    } finally {
        try { if(_fos != null) _fos.close(); } catch(IOException ignore) { }
    }
  }

  public static void writeString2File(String content, String fileName) throws LDException {
    FileWriter _fw = null;
    try {
      _fw = new FileWriter(fileName);
      _fw.write(content);
      _fw.flush();
      _fw.close();
    } catch(IOException ex) {
      throw new LDException("MISC", "in IOUtil.writeString2File() : The below exception occurs.", ex);
    } finally {
        try { if(_fw != null) _fw.close(); } catch(IOException ignore) { }
    }
  }
}
