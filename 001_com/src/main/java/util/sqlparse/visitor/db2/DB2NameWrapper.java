package util.sqlparse.visitor.db2;

import com.alibaba.druid.util.StringUtils;

import java.util.Locale;

import util.getdata.DatabaseCache;
import util.sqlparse.visitor.dm.DmNameWrapper;

/**
 * DB2 naming: a name in double quotes keeps its case, any other is stored in upper case, as DM
 * stores them; the cache lookups are DM's.
 */
public class DB2NameWrapper extends DmNameWrapper {

	public DB2NameWrapper(DatabaseCache cache) {
		super(cache);
	}

	/**
	 * The name as DB2 stores it, for comparing with a rule: "Emp" gives Emp, emp gives EMP. Null
	 * and empty pass through.
	 */
	public static String normalize(String name) {
		if (StringUtils.isEmpty(name)) {
			return name;
		}
		return name.startsWith(PLACE_HOLDER) ? name.replaceAll(PLACE_HOLDER, "").trim() : name.trim().toUpperCase(Locale.ROOT);
	}
}
