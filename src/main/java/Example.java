public class Example {
    // Usage: Example <page url> [<sheet> <name>]...
    // Loads the page's UI map (and its test data) and prints both lookups for each sheet and name.
    public static void main(String[] args){
        Parser parser = new Parser(args[0], Example.class);
        for(int i = 1; i + 1 < args.length; i += 2){
            String sheet = args[i];
            String name = args[i + 1];
            System.out.println(sheet + " " + name + ": getUI = " + parser.getUI(sheet, name)
                    + ", getData = " + parser.getData(sheet, name));
        }
    }
}
