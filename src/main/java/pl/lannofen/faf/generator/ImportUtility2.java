/*
 * Probes, unpacks and parses uploaded password-protected zip archives in a working directory. Each
 * archive method first writes the media bytes to a temporary file named after the upload, opens it
 * with zip4j and deletes it afterwards. checkifFileZip reports which of three passwords opens the
 * archive. getCn extracts the first XML entry with the first password, and getFaf extracts
 * everything with the second password and returns a file named with the "FAF_" prefix.
 * getInsetFromXml unmarshals XML text into an Inset by way of a temporary file.
 */
package pl.lannofen.faf.generator;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.io.ZipInputStream;
import net.lingala.zip4j.model.FileHeader;

import org.apache.commons.io.FileUtils;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.zkoss.util.media.Media;

import pl.lannofen.faf.inset.Inset;

public class ImportUtility2 {
    /**
     * Byte-order mark character that getInsetFromXml strips from the start of the XML text.
     */
    private static final String UTF8_BOM = "\uFEFF";
    
    static Logger logger = Logger.getAnonymousLogger();

    /**
     * Private so the class is only used through its static methods.
     */
    private ImportUtility2() {
    }

    private static String baseName(String name) {
        int i = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        return name.substring(i + 1);
    }

    /**
     * Canonical paths resolve "..", so for dir /w the entry "../x.xml" becomes /x.xml and is
     * rejected. The trailing separator keeps a sibling such as /w2/x.xml from matching the prefix
     * of /w.
     */
    private static void checkEntry(File dir, String entryName) throws ZipException, IOException {
        String base = dir.getCanonicalPath() + File.separator;
        if (!new File(dir, entryName).getCanonicalPath().startsWith(base)) {
            throw new ZipException("Entry outside target directory: " + entryName);
        }
    }
    
    /**
     * Returns 1, 2 or 3 for the first password that yields data from an entry, and 0 if the
     * archive is not encrypted or no password does. An entry that reads -1 on its first call, such
     * as an empty one, sets nothing.
     */
    public static Integer checkifFileZip(Media m, File dir) throws ZipException, IOException {
    	
    	Integer contentVersion= 0;
    	
    	 // Any existing file with the same name in dir is overwritten.
    	 File tempFile = new File(dir.getAbsolutePath() + File.separator + baseName(m.getName()));
    	 try (FileOutputStream fos = new FileOutputStream(tempFile)) {
    	     fos.write(m.getByteData());
    	 }
         if(tempFile.exists())
         {
    	
    	 
    	  ZipFile zp = new ZipFile(tempFile);
         
          try {
				if(zp.isEncrypted())
				{
				  try {
					  zp.setPassword("<zip-password-1>");
					  List<FileHeader> headers = zp.getFileHeaders();
					  for ( FileHeader head: headers) {
					    ZipInputStream input = null;
					    try {
					        input = zp.getInputStream(head);
					        byte[] buffer = new byte[16384];
					        // The version is set as soon as a read returns data, and it stays set
					        // even if a later entry throws.
					        while (input.read(buffer) !=-1)
					        {
					        	contentVersion=1;
					        }
					        input.close();
					    } catch (ZipException e1) {
					    	logger.log(Level.SEVERE, "an exception was thrown 1", e1);
					    } finally {
					        // close(true) skips the CRC check; after a successful close it only closes again.
					        if (input != null) input.close(true);
					    }
					  }
					} catch (Exception e2) {
						logger.log(Level.SEVERE, "an exception was thrown 2", e2);
					}
				}
				} catch (ZipException e3) {
					logger.log(Level.SEVERE, "an exception was thrown 3", e3);
				}
          
           // The second password is tried only if the first one produced no readable data.
           if ( contentVersion==0) {
	          try {
				if(zp.isEncrypted())
				{
				  try {
					  zp.setPassword("<zip-password-2>");
					  List<FileHeader> headers = zp.getFileHeaders();
					  for ( FileHeader head: headers) {
					    ZipInputStream input = null;
					    try {
					        input = zp.getInputStream(head);
					        byte[] buffer = new byte[16384];
					        while (input.read(buffer) !=-1)
					        {
					        	contentVersion=2;
					        }
					        input.close();
					    } catch (ZipException e1) {
					    	logger.log(Level.SEVERE, "an exception was thrown 4", e1);
					    } finally {
					        if (input != null) input.close(true);
					    }
					  }
					} catch (Exception e2) {
						logger.log(Level.SEVERE, "an exception was thrown 5", e2);
					}
				}
				} catch (ZipException e3) {
					logger.log(Level.SEVERE, "an exception was thrown 6", e3);
				}
           }
         
                // The third password is tried only if both earlier attempts left the version at 0.
                if ( contentVersion==0) {
      	          try {
      				if(zp.isEncrypted())
      				{
      				  try {
      					  zp.setPassword("<zip-password-3>");
      					  List<FileHeader> headers = zp.getFileHeaders();
      					  for ( FileHeader head: headers) {
      					    ZipInputStream input = null;
      					    try {
      					        input = zp.getInputStream(head);
      					        byte[] buffer = new byte[16384];
      					        while (input.read(buffer) !=-1)
      					        {
      					        	contentVersion=3;
      					        }
      					        input.close();
      					    } catch (ZipException e1) {
      					    	logger.log(Level.SEVERE, "an exception was thrown 4", e1);
      					    } finally {
      					        if (input != null) input.close(true);
      					    }
      					  }
      					} catch (Exception e2) {
      						logger.log(Level.SEVERE, "an exception was thrown 5", e2);
      					}
      				}
      				} catch (ZipException e3) {
      					logger.log(Level.SEVERE, "an exception was thrown 6", e3);
      				}
                 }
         }
          
                 
 
          // The temporary archive is removed whatever version was found.
          if (tempFile.exists()) {
        		tempFile.delete();
          }
          
          return contentVersion;

    }
    /**
     * Matches on the last 10 characters of the names, so file's name must have at least 10
     * characters or substring throws. Returns null when nothing matches.
     */
    public static File checkFafOnList(File file, List<Document> listDoc) {
		File faf = null; 
		System.out.println(file.getName().substring(file.getName().length()-10));
		for (Document d : listDoc)
		{
			// Names of 10 or fewer characters are skipped, and there is no break, so the last
			// matching document wins.
			if (d.getFileName().length() > 10) {
				System.out.println(d.getFileName().substring(d.getFileName().length()-10));
				if (d.getFileName().substring(d.getFileName().length()-10).equals(file.getName().substring(file.getName().length()-10)))
				faf = new File(d.getFolderPath());
			}
		}		
		  return faf;
	}
    
    /**
     * Returns null if the archive is not encrypted, has no ".xml" entry, or throws a ZipException,
     * including a rejection by checkEntry. Such exceptions are printed rather than thrown.
     */
    public static File getCn(Media m, File dir) throws IOException, ZipException
    {
    	
    	File content = null;
    	
    	File tempFile = new File(dir.getAbsolutePath() + File.separator + baseName(m.getName()));
   	 try (FileOutputStream fos = new FileOutputStream(tempFile)) {
   	     fos.write(m.getByteData());
   	 }
        
       
        
        if(tempFile.exists())
        {
        	
        ZipFile zp = new ZipFile(tempFile);
       
                
                 try {
				if(zp.isEncrypted())
				 {
				    try {
						 zp.setPassword("<zip-password-1>");
				 
						 List<FileHeader> headers = zp.getFileHeaders();
				
				    	
				 		 for(int i =0; i<headers.size(); i++)
						  {
							 FileHeader fileHeader = headers.get(i);
				
							 if(fileHeader.getFileName().endsWith(".xml"))
							 {
								 checkEntry(dir, fileHeader.getFileName());
								 zp.extractFile(fileHeader, dir.getAbsolutePath());
								 // The entry name may contain folders, so the returned path
								 // mirrors where extractFile placed it under dir.
								 content = new File(dir.getAbsolutePath()+File.separator+fileHeader.getFileName()); 
								 break;
							 }
						  }
				 
				 
					} catch (ZipException e2) {
					System.out.println(e2);
					}
					
				  }
				} catch (ZipException e3) {
					System.out.println(e3);
				}
        }
        
                  if (tempFile.exists()) {
                	  tempFile.delete();
                      }
                  
        
    	return content;
    	
    }   
    
    /**
     * Extracts with the second password into dir/tempDirectory and searches one level of
     * subfolders. Files directly in tempDirectory are not examined. The break only leaves the
     * inner loop, so a match in a later-listed folder replaces an earlier one.
     */
    public static File getFaf(Media m, File dir) throws IOException, ZipException
    {
    	
    	File content = null;
    	
    	File tempFile = new File(dir.getAbsolutePath() + File.separator + baseName(m.getName()));
   	 try (FileOutputStream fos = new FileOutputStream(tempFile)) {
   	     fos.write(m.getByteData());
   	 }
        
        File tempDir;
        ZipFile zp = new ZipFile(tempFile);
        tempDir = new File(dir.getAbsolutePath() + File.separator + "tempDirectory");
        // Emptied first, so only this archive's files are searched below.
        FileUtils.deleteQuietly(tempDir);
        tempDir.mkdir();
       
                
                if(zp.isEncrypted())
                {
                         try {
                           zp.setPassword("<zip-password-2>");
                           // Every entry is checked before extractAll, so one escaping name aborts
                           // before anything is written.
                           for (Object h : zp.getFileHeaders()) {
                               checkEntry(tempDir, ((FileHeader) h).getFileName());
                           }
                           zp.extractAll(tempDir.getAbsolutePath());
                           // The uploaded copy is deleted only after a successful extraction. A
                           // ZipException is swallowed, and the search then runs on whatever
                           // tempDirectory holds.
                           tempFile.delete();
                         
                         } catch (ZipException e2) {
                         }
                           
                        }
                 
             
                 
                  // find the FAF_ file inside the extracted subfolders
                 for(File folder : tempDir.listFiles())
                 {
                     if(folder.isDirectory())
                     {
                         for(File f : folder.listFiles())
                         {
                                 // A length greater than 4 excludes a file named exactly "FAF_".
                                 if(f.isFile()  && f.getName().length() > 4 && f.getName().substring(0,4).equals("FAF_"))
                             {
                                 content = f;
                                 break;
                             }
                         }
                     
                     }
                     
                 }
         
        
    	return content;
    	
    }
     
    
 
    public static Inset getInsetFromXml(String s, File workingDir) throws IOException, JAXBException
    {
     String xmlValue = s;
     
 	//utf-8 bom
     if(xmlValue.startsWith(UTF8_BOM)) 
     {
         // Drops the single BOM character so the text written to disk begins with the markup.
         xmlValue =  xmlValue.substring(1);
     }
     
     // The fixed name means calls sharing a working directory use the same file. createNewFile
     // does nothing if the file exists, and the stream below truncates it.
     File temp = new File(workingDir.getAbsolutePath() + File.separator + "temp.xml");
     temp.createNewFile();
     
     Writer out = new BufferedWriter(new OutputStreamWriter(
     	new FileOutputStream(temp), "UTF8"));
 	
 	out.append(xmlValue);

 	// The writer is closed before parsing so the parser reads the complete content from disk.
 	out.flush();
 	out.close();
 	JAXBContext jc = JAXBContext.newInstance(Inset.class);

 	Unmarshaller jaxbUnmarshaller = jc.createUnmarshaller();
 	// parse without resolving external entities
 	SAXSource source;
 	try {
 		SAXParserFactory spf = SAXParserFactory.newInstance();
 		spf.setNamespaceAware(true);
 		spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
 		spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
 		// If the parser does not support any of these features, setFeature throws, and that
 		// exception is rethrown as a JAXBException.
 		spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
 		// The parser reads the temporary file through its URI rather than from the string.
 		source = new SAXSource(spf.newSAXParser().getXMLReader(), new InputSource(temp.toURI().toString()));
 	} catch (ParserConfigurationException | SAXException e) {
 		throw new JAXBException(e);
 	}
 	// A root element that does not unmarshal to an Inset fails with a ClassCastException.
 	Inset inset  = (Inset) jaxbUnmarshaller.unmarshal(source); 
 	
 	
 	// Deleted only after a successful unmarshal. Any exception above leaves temp.xml in place.
 	temp.delete();
 	
 	return inset;
     
     
    }

    public static Boolean importFaf(Media file, File workingDir)
    {
     boolean result = false;
 	return result ;
     
     
    }

}
