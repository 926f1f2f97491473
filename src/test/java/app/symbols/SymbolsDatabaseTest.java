/*
 * Checks, under Robolectric, that the symbols database works when used in this order: prepared,
 * then opened, then queried, then closed. The groups come back as subparent values in a fixed
 * order, and symbols are looked up by group name.
 */
package app.symbols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.symbols.model.Subparent;
import app.symbols.model.SymbolEntry;

@RunWith(RobolectricTestRunner.class)
public class SymbolsDatabaseTest {

    @Test
    public void assetIsCopiedAndSymbolsAreQueriedByGroup() throws Exception {
        SymbolsDatabase database = new SymbolsDatabase(RuntimeEnvironment.getApplication());
        database.prepareDatabase();
        database.openDatabase();

        List<String> groups = new ArrayList<>();
        for (Subparent subparent : database.getSubparents()) {
            groups.add(subparent.getValue());
        }
        assertEquals(Arrays.asList("smile", "love", "star"), groups);

        List<String> love = new ArrayList<>();
        for (SymbolEntry entry : database.getSymbols("love")) {
            love.add(entry.getValue());
            // Every row returned for "love" must carry parent id 2, so a lookup by name returns
            // that one parent's rows and no others.
            assertEquals(2, entry.getParentId());
        }
        assertEquals(Arrays.asList("♥", "❤", "❣"), love);
        // An unknown group gives an empty list rather than null, since isEmpty is called on the
        // result directly.
        assertTrue(database.getSymbols("none").isEmpty());
        database.closeDatabase();
    }
}
