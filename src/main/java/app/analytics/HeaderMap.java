/*
 * Multimap from keys to Lists. toEntryList flattens it into one immutable pair per value, in
 * HashMap order: {"A": [1, 2]} gives (A,1) and (A,2).
 */
package app.analytics;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class HeaderMap {
	public final HashMap map = new HashMap();

	public final ArrayList toEntryList() {
		ArrayList entryList = new ArrayList();
		Iterator entries = this.map.entrySet().iterator();

		while(entries.hasNext()) {
			Map.Entry obj = (Map.Entry)entries.next();
			// Every map value must be a List or this cast throws; a key with an empty list adds no
			// pairs.
			Iterator values = ((List)obj.getValue()).iterator();

			while(values.hasNext()) {
				Object value = values.next();
				entryList.add(new AbstractMap.SimpleImmutableEntry(obj.getKey(), value));
			}
		}

		return entryList;
	}
}
