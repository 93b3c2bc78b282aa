/*
 * Finds one image album with a fixed name in the device's MediaStore and groups its images into
 * day-labelled lists of Uris. getAlbumFolders picks a route by API level: from 29 it matches the
 * album by bucket display name and passes the bucket id to getImageUrisApiQ, below 29 it matches
 * by the image's parent folder name and passes that folder path to getImageUrisLessQ. Both helpers
 * read a yyyyMMddHHmmss stamp from each file name, format it as "MMM dd, yyyy", relabel today's
 * and yesterday's images as "Today" and "Yesterday", and build a list of label-and-Uris pairs
 * ordered from the oldest day to Today. If the query yields no cursor or no image is in the album,
 * an empty list is returned.
 */
package app.file.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import h.e_2;
import h.l.b.j_2;
import h.q.c_2;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds no state: each call queries the content resolver afresh and builds new collections, so
 * calls are independent of each other.
 */
final public class AlbumFolders {

    /**
     * Reads image rows only until the first one that lies in the named album, then lets a helper
     * query that whole album; the helper's list replaces the empty one, and with no match the
     * empty list is returned.
     */
    public static final List<e_2<String, List<Uri>>> getAlbumFolders(Context context) throws IOException {
        j_2.e(context, "context");
        // On API 29 and later the album is found through the bucket columns, not through the _data
        // file path used in the branch below.
        if (Build.VERSION.SDK_INT >= 29) {
            List<e_2<String, List<Uri>>> arrayList = new ArrayList<>();
            // Rows come newest-taken first, but only the first matching row matters, since every
            // image in one bucket carries the same bucket id.
            Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "bucket_id", "bucket_display_name"}, null, null, "datetaken DESC");
            try {
                if (query != null && query.moveToFirst()) {
                    do {
                        String string = query.getString(query.getColumnIndex("bucket_display_name"));
                        String string2 = query.getString(query.getColumnIndex("bucket_id"));
                        // The first row that passes this name check ends the loop through break,
                        // so the helper runs at most once and later rows are never read.
                        if (j_2.a(string, "Photo Compressor & image resizer")) {
                            Log.d("jdoe", "loadFoldersAPIQ: Album found");
                            j_2.d(string2, "folderId");
                            arrayList = AlbumFolders.getImageUrisApiQ(context, string2);
                            break;
                        }
                    } while (query.moveToNext());
                }
            } catch (Throwable e2) {
                c.h.a.a.m(query, e2);
                // The original throwable is rethrown, so the caller sees the query failure itself;
                // the normal path makes the same call with null instead.
                throw e2;
            }
            c.h.a.a.m(query, null);
            return arrayList;
        }
        List<e_2<String, List<Uri>>> arrayList2 = new ArrayList<>();
        // No sort order is asked for here; any image in the folder yields the same parent path, so
        // whichever matching row comes first is enough.
        Cursor query2 = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, null);
        try {
            if (query2 != null && query2.moveToFirst()) {
                do {
                    String string4 = query2.getString(query2.getColumnIndex("_data"));
                    j_2.d(string4, "cursor.getString(cursor.…Store.Images.Media.DATA))");
                    // Parent folder path of the image and the folder's own name
                    String s = c.h.a.a.s(string4, string4.length() - c_2.g(string4, '/', 0, false, 6));
                    String substring = s.substring(c_2.g(s, '/', 0, false, 6) + 1);
                    j_2.d(substring, "(this as java.lang.String).substring(startIndex)");
                    if (j_2.a(substring, "Photo Compressor & image resizer")) {
                        Log.d("jdoe", "loadFoldersAPILessQ: Album found");
                        // The full parent folder path is passed, and the helper uses it as the
                        // LIKE prefix that limits its query to this folder.
                        arrayList2 = AlbumFolders.getImageUrisLessQ(context, s);
                        break;
                    }
                } while (query2.moveToNext());
            }
        } catch (Throwable e3) {
            c.h.a.a.m(query2, e3);
            throw e3;
        }
        c.h.a.a.m(query2, null);
        return arrayList2;
    }

    /**
     * Groups the bucket's images by the day in their file-name stamp and returns the groups oldest
     * day first, then Yesterday, then Today, before the final c.h.a.a.V call. Images whose stamp
     * does not parse end up in no group.
     */
    public static final List<e_2<String, List<Uri>>> getImageUrisApiQ(Context context, String bucketId) throws IOException {
        HashMap<String, List<Uri>> hashMap = new HashMap<>();
        // Today and Yesterday are formatted with Locale.US, as the file dates below are, so they
        // match whatever the default locale is.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        Date date = new Date();
        String format = simpleDateFormat.format(date);
        j_2.d(format, "SimpleDateFormat(AppCons…Default()).format(Date())");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        // 86400000 ms is 24 hours, so this label is for the moment one day before now.
        Date date2 = new Date(System.currentTimeMillis() - ((long) 86400000));
        String format2 = simpleDateFormat2.format(date2);
        j_2.d(format2, "SimpleDateFormat(AppCons…) - 1000 * 60 * 60 * 24))");
        // Final result list, filled only after the loop: dated groups in stamp order, then
        // Yesterday, then Today.
        ArrayList arrayList = new ArrayList();
        // Dated groups other than Today and Yesterday, in the HashMap's arbitrary order; the stamp
        // sort below gives them their order.
        List<e_2<String, List<Uri>>> arrayList2 = new ArrayList<>();
        // An empty key marks that no Today group exists; only a key other than "" lets the entry
        // into the result at the end.
        e_2<String, List<Uri>> todayEntry = new e_2<>("", new ArrayList<Uri>());
        e_2<String, List<Uri>> yesterdayEntry = new e_2<>("", new ArrayList<Uri>());
        // arrayList3 collects one raw stamp per dated image, repeats included; arrayList4 later
        // holds each day label once, oldest first.
        ArrayList<String> arrayList3 = new ArrayList<>();
        ArrayList<String> arrayList4 = new ArrayList<>();
        // The selection argument is the bucket id read from the cursor, with no % or _ wildcard,
        // so LIKE picks the rows of that one bucket.
        Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_display_name"}, "bucket_id LIKE ?", new String[]{bucketId}, null);
        try {
            j_2.c(query);
            if (query.moveToFirst()) {
                do {
                    String string = query.getString(query.getColumnIndex("_display_name"));
                    j_2.d(string, "cursor.getString(cursor.…ages.Media.DISPLAY_NAME))");
                    String string2 = query.getString(query.getColumnIndex("_id"));
                    j_2.d(string2, "cursor.getString(cursor.…aStore.Images.Media._ID))");
                    Uri withAppendedPath = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + string2);
                    // The file name carries a yyyyMMddHHmmss stamp after the last '_'
                    String substring = string.substring(c_2.g(string, '_', 0, false, 6) + 1);
                    j_2.d(substring, "(this as java.lang.String).substring(startIndex)");
                    Log.d("jdoe", "getImagesUriOfAPIQ: " + withAppendedPath);
                    String s = c.h.a.a.s(substring, substring.length() - c_2.g(substring, '.', 0, false, 6));
                    j_2.e(s, "dateString");
                    j_2.e("yyyyMMddHHmmss", "fromPattern");
                    j_2.e("MMM dd, yyyy", "toPattern");
                    String dateLabel;
                    try {
                        // parse(String) reads from the start of the text; a stamp it cannot read
                        // throws ParseException, caught below, and leaves the label null.
                        Date date3 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(s);
                        dateLabel = date3 != null ? new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(date3) : null;
                    } catch (Exception parseError) {
                        parseError.printStackTrace();
                        dateLabel = null;
                    }
                    // Today's and yesterday's labels were computed once before the loop, so a run
                    // that crosses midnight still uses the day it started on.
                    if (j_2.a(dateLabel, format)) {
                        dateLabel = "Today";
                    } else if (j_2.a(dateLabel, format2)) {
                        dateLabel = "Yesterday";
                    }
                    // Today and Yesterday images never go into arrayList3, so they stay out of the
                    // stamp sort and are appended on their own at the end.
                    if (j_2.a(dateLabel, "Today") || j_2.a(dateLabel, "Yesterday")) {
                        Log.d("jdoe", "getImagesUriOfAPIQ: " + dateLabel);
                        List<Uri> list = hashMap.get(dateLabel);
                        if (list != null) {
                            Log.d("jdoe", "getImagesUriOfAPIQ: called else ");
                            // The contains check keeps each Uri at most once in a group, at the
                            // cost of a linear scan of that group per image.
                            if (!list.contains(withAppendedPath)) {
                                Log.d("jdoe", "getImagesUriOfAPIQ: called else 2 ");
                                j_2.d(withAppendedPath, "uri");
                                list.add(withAppendedPath);
                            }
                        } else {
                            Log.d("jdoe", "getImagesUriOfAPIQ: called if");
                            ArrayList arrayList5 = new ArrayList();
                            j_2.d(withAppendedPath, "uri");
                            arrayList5.add(withAppendedPath);
                            hashMap.put(dateLabel, arrayList5);
                        }
                    } else if (dateLabel != null) {
                        // One stamp is added per image, so a day with three images adds three
                        // stamps; they collapse to one label when the labels are made distinct
                        // below.
                        arrayList3.add(s);
                        List<Uri> list2 = hashMap.get(dateLabel);
                        if (list2 == null) {
                            ArrayList arrayList6 = new ArrayList();
                            j_2.d(withAppendedPath, "uri");
                            arrayList6.add(withAppendedPath);
                            hashMap.put(dateLabel, arrayList6);
                        } else if (!list2.contains(withAppendedPath)) {
                            j_2.d(withAppendedPath, "uri");
                            list2.add(withAppendedPath);
                        }
                    }
                } while (query.moveToNext());
            }
            // Splits the map into the Today entry, the Yesterday entry and the dated groups; an
            // empty list is skipped, so it never reaches the result.
            for (Map.Entry<String, List<Uri>> entry : hashMap.entrySet()) {
                c.h.a.a.V(entry.getValue());
                if (!entry.getValue().isEmpty()) {
                    String key = entry.getKey();
                    if (j_2.a(key, "Today")) {
                        todayEntry = new e_2<>(entry.getKey(), entry.getValue());
                    } else if (j_2.a(key, "Yesterday")) {
                        yesterdayEntry = new e_2<>(entry.getKey(), entry.getValue());
                    } else {
                        arrayList2.add(new e_2<>(entry.getKey(), entry.getValue()));
                    }
                }
            }

            j_2.e(arrayList3, "$this$sort");
            // Stamps sort as text, which for fixed-width yyyyMMddHHmmss digits puts them in time
            // order, oldest first.
            if (arrayList3.size() > 1) {
                Collections.sort(arrayList3);
            }

            // Turns each sorted stamp back into its day label and keeps only its first appearance,
            // so three stamps from two days give two labels, oldest day first.
            for (String str : arrayList3) {
                j_2.e(str, "dateString");
                j_2.e("yyyyMMddHHmmss", "fromPattern");
                j_2.e("MMM dd, yyyy", "toPattern");
                String listDate;
                try {
                    Date date4 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(str);
                    listDate = date4 != null ? new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(date4) : null;
                } catch (Exception parseError) {
                    parseError.printStackTrace();
                    listDate = null;
                }
                if (listDate != null && !arrayList4.contains(listDate)) {
                    arrayList4.add(listDate);
                }
            }

            // For each day label in order, finds the group with that key by a linear scan and adds
            // a pair of the label and that group's Uri list to the result.
            for (String str2 : arrayList4) {
                for (e_2<String, List<Uri>> group : arrayList2) {
                    if (j_2.a(str2, group.f)) {
                        arrayList.add(new e_2(str2, group.g));
                        break;
                    }
                }
            }
            // Yesterday is added before Today, so the list runs from the oldest dated day to Today
            // when it reaches c.h.a.a.V.
            if (!j_2.a((String) yesterdayEntry.f, "")) {
                arrayList.add(yesterdayEntry);
            }
            if (!j_2.a((String) todayEntry.f, "")) {
                arrayList.add(todayEntry);
            }
            c.h.a.a.V(arrayList);
        } catch (Throwable e) {
            // Whatever fails inside the block, including building the groups, is rethrown after
            // the cursor is passed on, as on the success path below.
            c.h.a.a.m(query, e);
            throw e;
        }
        c.h.a.a.m(query, null);
        return arrayList;
    }

    public static final List<e_2<String, List<Uri>>> getImageUrisLessQ(Context context, String folderPath) throws IOException {
        HashMap<String, List<Uri>> hashMap = new HashMap<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        Date date = new Date();
        String format = simpleDateFormat.format(date);
        j_2.d(format, "SimpleDateFormat(AppCons…Default()).format(Date())");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        Date date2 = new Date(System.currentTimeMillis() - ((long) 86400000));
        String format2 = simpleDateFormat2.format(date2);
        j_2.d(format2, "SimpleDateFormat(AppCons…) - 1000 * 60 * 60 * 24))");
        ArrayList arrayList = new ArrayList();
        List<e_2<String, List<Uri>>> arrayList2 = new ArrayList<>();
        e_2<String, List<Uri>> todayEntry = new e_2<>("", new ArrayList<Uri>());
        e_2<String, List<Uri>> yesterdayEntry = new e_2<>("", new ArrayList<Uri>());
        ArrayList<String> arrayList3 = new ArrayList<>();
        ArrayList<String> arrayList4 = new ArrayList<>();
        // Only images directly in the folder: its path and a separator as the prefix, and no
        // further separator after it.
        Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, "_data LIKE ? AND _data NOT LIKE ?", new String[]{folderPath + "/%", folderPath + "/%/%"}, null);
        try {
            j_2.c(query);
            if (query.moveToFirst()) {
                do {
                    // The full file path serves twice: its name holds the date stamp, and it is
                    // the source of the file Uri built below.
                    String string = query.getString(query.getColumnIndex("_data"));
                    j_2.d(string, "cursor.getString(cursor.…Store.Images.Media.DATA))");
                    // The file name carries a yyyyMMddHHmmss stamp after the last '_'
                    String substring = string.substring(c_2.g(string, '_', 0, false, 6) + 1);
                    j_2.d(substring, "(this as java.lang.String).substring(startIndex)");
                    Log.d("jdoe", "getImagesUriOfAPILessQ: " + substring);
                    String s = c.h.a.a.s(substring, substring.length() - c_2.g(substring, '.', 0, false, 6));
                    j_2.e(s, "dateString");
                    j_2.e("yyyyMMddHHmmss", "fromPattern");
                    j_2.e("MMM dd, yyyy", "toPattern");
                    String dateLabel;
                    try {
                        Date date3 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(s);
                        dateLabel = date3 != null ? new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(date3) : null;
                    } catch (Exception parseError) {
                        parseError.printStackTrace();
                        dateLabel = null;
                    }
                    Uri fromFile = Uri.fromFile(new File(string));
                    Log.d("jdoe", "getImagesUriOfAPILessQ: " + fromFile);
                    // As in the other helper, the labels are compared with values computed once
                    // before the loop, so all images are judged against the same today.
                    if (j_2.a(dateLabel, format)) {
                        dateLabel = "Today";
                    } else if (j_2.a(dateLabel, format2)) {
                        dateLabel = "Yesterday";
                    }
                    if (j_2.a(dateLabel, "Today") || j_2.a(dateLabel, "Yesterday")) {
                        List<Uri> list = hashMap.get(dateLabel);
                        if (list == null) {
                            ArrayList arrayList5 = new ArrayList();
                            String uri = fromFile.toString();
                            j_2.d(uri, "uri.toString()");
                            String filePath = c_2.l(uri, "file://", "", false, 4);
                            new File(filePath);

                            j_2.d(fromFile, "uri");
                            arrayList5.add(fromFile);
                            hashMap.put(dateLabel, arrayList5);
                        } else if (!list.contains(fromFile)) {
                            String uri2 = fromFile.toString();
                            j_2.d(uri2, "uri.toString()");
                            String filePath2 = c_2.l(uri2, "file://", "", false, 4);
                            new File(filePath2);
                            j_2.d(fromFile, "uri");
                            list.add(fromFile);
                        }
                    } else if (dateLabel != null) {
                        // Only dated images add their stamp here; together with the map entry this
                        // keeps the sorted stamps and the groups in step, one label per day.
                        arrayList3.add(s);
                        List<Uri> list2 = hashMap.get(dateLabel);
                        if (list2 == null) {
                            ArrayList arrayList6 = new ArrayList();
                            String uri3 = fromFile.toString();
                            j_2.d(uri3, "uri.toString()");
                            String filePath3 = c_2.l(uri3, "file://", "", false, 4);
                            new File(filePath3);

                            j_2.d(fromFile, "uri");
                            arrayList6.add(fromFile);
                            hashMap.put(dateLabel, arrayList6);
                        } else if (!list2.contains(fromFile)) {
                            String uri4 = fromFile.toString();
                            j_2.d(uri4, "uri.toString()");
                            String filePath4 = c_2.l(uri4, "file://", "", false, 4);
                            new File(filePath4);

                            j_2.d(fromFile, "uri");
                            list2.add(fromFile);
                        }
                    }
                } while (query.moveToNext());
            }
            // Splits the groups exactly as in the other helper: a Today entry, a Yesterday entry
            // and the dated groups, skipping empty lists.
            for (Map.Entry<String, List<Uri>> entry : hashMap.entrySet()) {
                c.h.a.a.V(entry.getValue());
                if (!entry.getValue().isEmpty()) {
                    String key = entry.getKey();
                    if (j_2.a(key, "Today")) {
                        todayEntry = new e_2<>(entry.getKey(), entry.getValue());
                    } else if (j_2.a(key, "Yesterday")) {
                        yesterdayEntry = new e_2<>(entry.getKey(), entry.getValue());
                    } else {
                        arrayList2.add(new e_2<>(entry.getKey(), entry.getValue()));
                    }
                }
            }

            j_2.e(arrayList3, "$this$sort");
            // All stamps come from names cut at the last '_' and the extension, so sorting them as
            // fixed-width digit text puts the days in time order.
            if (arrayList3.size() > 1) {
                Collections.sort(arrayList3);
            }

            for (String str : arrayList3) {
                j_2.e(str, "dateString");
                j_2.e("yyyyMMddHHmmss", "fromPattern");
                j_2.e("MMM dd, yyyy", "toPattern");
                String listDate;
                try {
                    Date date4 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(str);
                    listDate = date4 != null ? new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(date4) : null;
                } catch (Exception parseError) {
                    parseError.printStackTrace();
                    listDate = null;
                }
                if (listDate != null && !arrayList4.contains(listDate)) {
                    arrayList4.add(listDate);
                }
            }

            // Pairs each distinct day label with its group, in stamp order, so days missing from
            // the map are not added.
            for (String str2 : arrayList4) {
                for (e_2<String, List<Uri>> group : arrayList2) {
                    if (j_2.a(str2, group.f)) {
                        arrayList.add(new e_2(str2, group.g));
                        break;
                    }
                }
            }

            // The placeholder entries keep an empty key unless the map had a non-empty Today or
            // Yesterday group, so those days are added only when they hold images.
            if (!j_2.a((String) yesterdayEntry.f, "")) {
                arrayList.add(yesterdayEntry);
            }
            if (!j_2.a((String) todayEntry.f, "")) {
                arrayList.add(todayEntry);
            }
            c.h.a.a.V(arrayList);

            Log.d("jdoe", "getImagesUriOfAPILessQ: " + arrayList);
        } catch (Throwable e) {
            c.h.a.a.m(query, e);
            throw e;
        }
        c.h.a.a.m(query, null);
        // The returned list belongs to the caller; it is built fresh on every call and nothing in
        // this class keeps a reference to it.
        return arrayList;
    }
}
