import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Vector;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.WriteException;

public class Parser {
    private String inputFile;
    private HashMap<String, HashMap<String, Vector<String>>> uimap;
    private HashMap<String, HashMap<String, Vector<String>>> datamap;
    
    public Parser(String url, Class clazz){
        try{
	        String path = getPath(clazz);
	        // drop the last four characters of the class location directory
	        path = path.substring(0, path.length() - 4);
	        url = parseUrl(url);
                String file = path + "data/uimap/" + url + ".xls";
                this.setInputFile(file);
                uimap = read();
                if(getUI("datamap","testdata") != null && getUI("datamap", "testdata").length() != 0){
                    String datafile = getUI("datamap","testdata");
                    file = path + datafile;
                    this.setInputFile(file);
                    datamap = read();
                }
            }catch(IOException ex){
                    // On failure the maps stay null and lookups return null.
                    System.out.println("IO Exception");
            }catch(WriteException ex){
                System.out.println("Writer Exception");
            }
        }

    public String parseUrl(String url){
            // Lowercasing first makes prefix removal case-insensitive and fixes the file name's
            // case.
            url = url.toLowerCase();
            url = url.replaceFirst("http://", "");
            url = url.replaceFirst("www.", "");
            return url;
    }
	
    public String getUI(String sheet, String name){
        String s = null;
		try{
                    // Sheets and names are stored lowercase, so callers must pass lowercase
                    // arguments. A missing sheet or name, or a key with no values, prints an error
                    // and returns null.
                    s = uimap.get(sheet).get(name).firstElement();
		}catch(NullPointerException | NoSuchElementException ex){
                    System.out.println("ERROR: Sheet: " + sheet + 
                            " Name: " + name + " Not Found");
		}
		return s;
	}
	
    public String getData(String sheet, String name){
        String s = null; 
		try{
                    // datamap stays null when the UI map has no datamap/testdata entry, so every
                    // data lookup then returns null.
                    s = datamap.get(sheet).get(name).firstElement();
		}catch(NullPointerException | NoSuchElementException ex){
                    System.out.println("ERROR: Sheet: " + sheet + 
                            " Name: " + name + " Not Found");
		}
    	return s;
	}
        
    public void setInputFile(String inputFile){
        this.inputFile = inputFile;
    }

    public HashMap<String, HashMap<String, Vector<String>>> read()throws IOException,WriteException{ 
      HashMap<String, HashMap<String, Vector<String>>> map = new HashMap<>(); 
	  File inputWorkbook = new File(inputFile);
      try {  
        Workbook workbook = Workbook.getWorkbook(inputWorkbook);
		Sheet sheet = null;
          

		for(String sheetName : workbook.getSheetNames()){ 
			HashMap<String, Vector<String>> sheetMap = new HashMap<>();
		    sheet = workbook.getSheet(sheetName); 
    	  		   
		  Cell keyCell = null;
		  Cell valueCell = null;
		  String key = null;
		  String contents = null;
		  
		  // row 0 and column 0 are skipped; column 1 holds the key, later columns the values
		  for(int j = 1; j < sheet.getRows();j++){
		      Vector<String> list = new Vector<>();
		      key = null;
		      // Only non-empty cells from column 2 on become values, so a key can map to an empty
		      // list.
		      for(int i = 1; i < sheet.getColumns(); i++){
		          if(i > 1){
		              valueCell = sheet.getCell(i, j);
			          contents = valueCell.getContents();
			          if(!contents.isEmpty()){
			              list.add(contents);
			          }
		          }else if(i == 1){
		              keyCell = sheet.getCell(i, j);
			          contents = keyCell.getContents();
			          if(!contents.isEmpty()){
		                  key = contents.toLowerCase();
		              }
		          }
		      }
		      // A row whose column 1 is empty, such as a blank row, has no key and is skipped.
		      if(key != null){
		          sheetMap.put(key, list);
		      }
		  }
		  sheetName = sheetName.toLowerCase();
		  map.put(sheetName, sheetMap);
		} 
		workbook.close();
      } 
      catch (BiffException e)  
      {  
        // An unparseable workbook yields an empty map.
        return map;
      }
      return map; 
    }
    
    public String getPath(Class clazz){
        ProtectionDomain protectionDomain = clazz.getProtectionDomain();  
   		CodeSource codeSource = protectionDomain.getCodeSource();  
   		URL classLocation = codeSource.getLocation();
   		String rawFilePath = classLocation.getFile(); 
   		String result = null;
   		try{
   			result = URLDecoder.decode(rawFilePath, "UTF-8"); 	
   		}catch(Exception e){
   			result = rawFilePath;
   		}
   		// Strips the leading slash before a Windows drive letter, then cuts after the last slash, so
   		// a directory location keeps its own path with a trailing slash and a jar gives its
   		// containing directory.
   		result = result.replaceFirst("^/(?=[A-Za-z]:)", "");
   		int i = result.lastIndexOf("/");
   		result = result.substring(0, i+1);	
   		return result;
    }
}
