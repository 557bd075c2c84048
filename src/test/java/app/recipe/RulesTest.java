/*
 * Checks, under Robolectric, the helpers that the screens depend on: the package-name key, the
 * database copy that needs it, the row lookups, the bitmap sample size and the other-apps tile.
 * Each test starts from a freshly built DispMenu, so the bundled database is in place. A
 * ContextWrapper that changes only the package name acts as another app.
 */
package app.recipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.BitmapFactory;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.torvivan.Model.OtherApps;
import com.torvivan.marathi_recipe.DispMenu;
import com.torvivan.marathi_recipe.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The rules that the screens rest on, and OtherAppsAdapter's tiles, with the database copied as
 * DispMenu copies it.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    Context app;
    DispMenu menu;

    @Before
    public void copyDatabase() {
        app = RuntimeEnvironment.getApplication();
        // setup runs create, start and resume; the copy made then is what RecipeDatabase opens
        // below, and the menu also supplies the grid adapter for the sample-size test.
        menu = Robolectric.buildActivity(DispMenu.class).setup().get();
    }

    /**
     * Everything but getPackageName is delegated to the application, so only code keyed on the
     * package name sees a difference.
     */
    private Context otherPackage() {
        return new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.example.other";
            }
        };
    }

    @Test
    public void keyIsPackageHashInHex() {
        String key = PackageHasher.md5Hash(app);
        // 32 lowercase hex digits is an MD5 digest written in hex; another package name must give
        // another key.
        assertTrue(key.matches("[0-9a-f]{32}"));
        assertNotEquals(key, PackageHasher.md5Hash(otherPackage()));
    }

    @Test
    public void copyFailsWhenTheKeyDoesNotOpenTheZip() throws Exception {
        // With the other package's key the copy returns false rather than throwing.
        assertFalse(new DatabaseCopier(otherPackage()).copyDatabase());
    }

    @Test
    public void rowsMapOneBasedAndMissingTypeGivesNothing() {
        RecipeDatabase db = new RecipeDatabase(app);
        // The row argument indexes the same list the plural getters return, 0 and 2 here; row 3
        // gives null in category 2.
        assertEquals(db.getBodies(2).get(0), db.getBodyByRow(2, 0));
        assertEquals(db.getTexts(2).get(2), db.getDescriptionByRow(2, 2));
        assertEquals(null, db.getBodyByRow(2, 3));
        // A category with no rows gives an empty list, not null.
        assertTrue(db.getTitles(7).isEmpty());
        assertEquals("सकाळची न्याहारी.", db.getMenuDetail(3));
    }

    @Test
    public void sampleSizeHalvesWhileBothSidesStayAboveTheRequest() {
        DispMenu.MenuAdapter adapter = (DispMenu.MenuAdapter) ((GridView) menu.findViewById(R.id.gridView1)).getAdapter();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 400;
        options.outHeight = 300;
        // Expected 2: decoding at 2 gives 200 x 150, and one more halving, 100 x 75, would put the
        // height under 80. At 80 x 60 the height is already under the request, so the answer is 1.
        assertEquals(2, adapter.calculateSampleSize(options, 80, 80));
        options.outWidth = 80;
        options.outHeight = 60;
        assertEquals(1, adapter.calculateSampleSize(options, 80, 80));
    }

    @Test
    public void otherAppsTileShowsAndOpensItsUrl() {
        OtherAppsAdapter adapter = new OtherAppsAdapter(app,
                Arrays.asList(new OtherApps("App", R.drawable.menu5, "https://example.com/app")));
        // A bare FrameLayout serves as the parent that the tile is inflated into.
        OtherAppsAdapter.OtherAppsViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("App", holder.title.getText().toString());
        assertNotNull(holder.image.getDrawable());
        holder.itemView.performClick();
        // The adapter was given the application context, so the started intent is recorded on the
        // application's shadow; its data must be the tile's URL.
        assertEquals("https://example.com/app", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
