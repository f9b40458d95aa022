// Stand-in for GalleryFinal's picture picker (cn.finalteam.galleryfinal): a list of the *.jpg/*.png
// file names in the phone's Pictures folder; a tap hands the file back through GalleryFinal.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoSelectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        final List<String> names = new ArrayList<String>();
        // listFiles does not descend into subfolders, so only pictures lying directly in Pictures
        // are offered, while GalleryFinal's picker lists the photos of every folder known to the
        // device's media store.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                String name = f.getName().toLowerCase();
                if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".png"))) {
                    names.add(f.getName());
                }
            }
        }
        Collections.sort(names);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setId(android.R.id.title);
        title.setText("选择图片");
        root.addView(title);
        TextView empty = new TextView(this);
        empty.setId(android.R.id.empty);
        empty.setText("没有图片");
        root.addView(empty);
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        list.setEmptyView(empty);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GalleryFinal.deliverPicked(new File(dir, names.get(position)).getAbsolutePath());
                finish();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }
}
