/*
 * Exercises the category screen against the in-memory FirebaseDatabase. Before each test the video
 * table is rewritten with three videos, and the screen is built with a category title. The tests
 * then read its grid adapter, which panels are visible and the intents it starts. Snapshots arrive
 * synchronously, so a write made during a test shows in the grid at once with no looper idling.
 * The database is one process-wide instance, so the seed must replace the whole table each time.
 */
package com.talvemex.rasul_videolar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CategoryDeatilpageTest {
    /**
     * Points at the Constant.VIDEO_TABLE node, which both the seed and the live-update tests write
     * through.
     */
    private final DatabaseReference videos = FirebaseDatabase.getInstance().getReference().child(Constant.VIDEO_TABLE);

    /**
     * Builds one record in the shape the screen reads; video_path is a watch URL, and the tapping
     * test expects the screen to pass on only the part after v=, for example "ccc".
     */
    private static Map<String, Object> video(String code, String name, String category) {
        Map<String, Object> video = new HashMap<>();
        video.put("video_path", "https://www.youtube.com/watch?v=" + code);
        video.put("video_name", name);
        video.put("video_description", name + " text");
        video.put("video_category", category);
        video.put("like", 1);
        video.put("view", 2);
        video.put("download", 3);
        video.put("share", 4);
        return video;
    }

    @Before
    public void seed() {
        Map<String, Object> all = new HashMap<>();
        all.put("v1", video("aaa", "Morning", "Dua"));
        all.put("v2", video("bbb", "Story", "Qissa"));
        all.put("v3", video("ccc", "Evening", "Dua"));
        // Writing a whole map replaces the table, so a v4 written by an earlier test is gone and
        // each test starts from these three.
        videos.setValue(all);
    }

    private static ActivityController<CategoryDeatilpage> setup(String title) {
        // The Title extra is both the category to filter on and the header text, which the screen
        // upper-cases: "Dua" becomes "DUA".
        Intent intent = new Intent().putExtra("Id", "c1").putExtra("Title", title);
        return Robolectric.buildActivity(CategoryDeatilpage.class, intent).setup();
    }

    private CategoryDeatilpage start(String title) {
        return setup(title).get();
    }

    private static String name(GridView grid, int position) {
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(R.id.txtVideo)).getText().toString();
    }

    @Test
    public void listsTheVideosOfTheCategory() {
        CategoryDeatilpage activity = start("Dua");

        assertEquals("DUA", ((TextView) activity.findViewById(R.id.txtHeader)).getText().toString());
        GridView grid = activity.findViewById(R.id.Categoriesgrid);
        // Only v1 and v3 have category Dua; they come in key order because the database keeps
        // children in a sorted map.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Morning", name(grid, 0));
        assertEquals("Evening", name(grid, 1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relList).getVisibility());
    }

    @Test
    public void tappingAVideoOpensItsDescription() {
        CategoryDeatilpage activity = start("Dua");
        GridView grid = activity.findViewById(R.id.Categoriesgrid);

        // Position 1 is v3; the screen sends the position and the list size as strings, "1" and
        // "2".
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Description.class.getName(), started.getComponent().getClassName());
        assertEquals("v3", started.getStringExtra("Id"));
        assertEquals("ccc", started.getStringExtra("Code"));
        assertEquals("Evening", started.getStringExtra("Name"));
        assertEquals("Evening text", started.getStringExtra("Description"));
        assertEquals("1", started.getStringExtra("Position"));
        assertEquals("2", started.getStringExtra("ArraySize"));
    }

    @Test
    public void emptyCategoryShowsTheNoDataPanel() {
        // No video has this category, so the filtered snapshot has a null value.
        CategoryDeatilpage activity = start("Nasheed");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.relNodata).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.relList).getVisibility());
    }

    @Test
    public void aVideoAddedLaterShowsWithoutRestart() {
        CategoryDeatilpage activity = start("Dua");

        // The write re-delivers the filtered snapshot to the open screen; v4 sorts after v3 and so
        // lands at index 2.
        videos.child("v4").setValue(video("ddd", "Night", "Dua"));

        GridView grid = activity.findViewById(R.id.Categoriesgrid);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Night", name(grid, 2));
    }

    @Test
    public void aClosedScreenNoLongerFollowsTheDatabase() {
        ActivityController<CategoryDeatilpage> controller = setup("Dua");
        GridView grid = controller.get().findViewById(R.id.Categoriesgrid);

        // The grid is kept from before destroy; its count stays at 2 only if destroying the screen
        // removed its listener from the database.
        controller.pause().stop().destroy();
        videos.child("v4").setValue(video("ddd", "Night", "Dua"));

        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void backFinishesTheScreen() {
        CategoryDeatilpage activity = start("Dua");

        activity.findViewById(R.id.btnBack).performClick();

        assertTrue(activity.isFinishing());
    }
}
