/*
 * Tests for Parser, which maps a page URL to spreadsheet lookups: getUI returns the first locator
 * under a sheet and name, getData follows the datamap sheet's testdata entry to another workbook,
 * and read returns every sheet's keys and values. Missing sheets, names or pages give null.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import org.junit.Test;

public class ParserTest {

    @Test
    public void getUIGivesTheFirstValueFromThePagesUIMap(){
        // The upper-case scheme and host still find the map that the lower-case URL loads below.
        Parser parser = new Parser("HTTP://WWW.Example.com", Parser.class);
        assertEquals("id=search", parser.getUI("home", "search"));
        assertNull(parser.getUI("nosuchsheet", "search"));
        assertNull(parser.getUI("home", "nosuchname"));
        assertEquals("css=button.go", parser.getUI("home", "submit"));
        assertNull(parser.getUI("home", "reset"));
    }

    @Test
    public void getDataReadsTheWorkbookNamedByTheDatamap(){
        assertEquals("alice", new Parser("http://www.example.com", Parser.class).getData("login", "user"));
        assertNull(new Parser("http://www.nosuchpage.com", Parser.class).getData("login", "user"));
    }

    @Test
    public void readMapsEverySheetToKeysAndValues() throws Exception {
        Parser parser = new Parser("http://www.example.com", Parser.class);
        parser.setInputFile("data/uimap/example.com.xls");
        HashMap<String, HashMap<String, Vector<String>>> map = parser.read();
        // The home sheet keeps both search locators, so getUI's "id=search" is the first of them.
        assertEquals(2, map.size());
        assertEquals(Arrays.asList("id=search", "name=q"), map.get("home").get("search"));
        assertEquals("data/testdata/example.xls", map.get("datamap").get("testdata").firstElement());

        parser.setInputFile("README.md");
        // A file that is not a workbook reads as an empty map rather than an error.
        assertTrue(parser.read().isEmpty());
    }
}
