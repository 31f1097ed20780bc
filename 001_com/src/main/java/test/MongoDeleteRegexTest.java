/*
 * Prints whether each sample command fully matches a regex for delete-style MongoDB shell calls.
 */
package test;

import java.util.regex.Pattern;

public class MongoDeleteRegexTest {

        
    public static void main(String[] args) {
        
        
        Pattern pattern =   Pattern.compile("(db\\.).*(\\.deleteOne|deleteMany|remove|findOneAndDelete|findAndModify).*", Pattern.CANON_EQ | Pattern.MULTILINE);
         String[] reqs = new String[]{ 
                "db.aaa.remove()"
         };
        
        // matches() needs the whole string to fit, so "db.aaa.remove()" prints true: db., then
        // aaa., then remove, then ().
        for(String req:reqs)
            System.out.println( pattern.matcher(req).matches() );
    }
    
    
}
