/*
 * Keeps one device contact, the one whose display name is the app_call_name string, holding a
 * given set of phone numbers through the ContactsContract provider. syncContacts is the entry
 * point: getContactInfo reads the contact's raw contact id and its phone rows, removeOnce compares
 * them with the wanted numbers, and the contact is then filled in, left alone, or deleted and
 * rebuilt. addContact creates the raw contact with its name and first number in one batch.
 * insertNameAndPhones then adds a name row plus the numbers from index 1 onward.
 */
package com.lordavo.mobile.utils;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.lordavo.mobile.base.R;

import java.util.ArrayList;
import java.util.List;

public abstract class ContactsUtils {

    /**
     * Applies three inserts as one batch. The first is a raw contact with a null account name. The
     * name row and the mobile phone row both take their raw contact id from the result of
     * operation 0 through the back reference. The batch's RemoteException or
     * OperationApplicationException is passed to the caller.
     */
    public static void addContact(Context context, String phoneNumber, String contactName) throws RemoteException, OperationApplicationException {
        Uri rawContactUri = Uri.parse("content://com.android.contacts/raw_contacts");
        ContentResolver resolver = context.getContentResolver();
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        ContentProviderOperation operation1 = ContentProviderOperation.newInsert(rawContactUri)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build();
        operations.add(operation1);
        Uri dataUri = Uri.parse("content://com.android.contacts/data");
        ContentProviderOperation operation2 = ContentProviderOperation.newInsert(dataUri)
                .withValueBackReference(
                        ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
                .withValue(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(
                        ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, contactName)
                .build();
        operations.add(operation2);
        ContentProviderOperation operation3 = ContentProviderOperation.newInsert(dataUri)
                .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
                .withValue(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(
                        ContactsContract.CommonDataKinds.Phone.TYPE,
                        String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE))
                .withValue(
                        ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber) // 往哪个手机号码添加
                .build();
        operations.add(operation3);

        resolver.applyBatch(ContactsContract.AUTHORITY, operations);
    }

    /**
     * Writes a given-name row for rawContactId, then adds the later entries of phones as
     * TYPE_OTHER numbers. A one-element array adds only the name row.
     */
    public static void insertNameAndPhones(Context context, String contactName, String rawContactId, String[] phones) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, contactName);//设置名字
        context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        // Cleared so that insertPhone starts from an empty set of columns.
        values.clear();
        // the first number was already stored together with the raw contact
        for (int i = 1; i < phones.length; i++) {
            insertPhone(context, rawContactId, values, phones[i]);
        }
    }

    /**
     * Inserts one TYPE_OTHER phone row through the caller's ContentValues and clears it
     * afterwards, so one instance can be reused across calls.
     */
    public static void insertPhone(Context context, String rawContactId, ContentValues values, String mobile) {
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, mobile);
        values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER);
        context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        values.clear();
    }

    /**
     * Makes the app contact hold exactly the numbers in phones, compared as a multiset: order does
     * not matter but duplicates do. phones must be non-null and should have at least one element,
     * since phones[0] becomes the first number.
     */
    public static void syncContacts(Context context, String[] phones) {
        String name = context.getString(R.string.app_call_name);
        long l = System.currentTimeMillis();
        Pair<String, List<String>> contactInfo = getContactInfo(context);
        Log.d("Bsh.ConU", "readTime: " + (System.currentTimeMillis() - l) + " " + (phones == null ? "" : phones.length));
        String rawId = contactInfo == null ? null : contactInfo.first;
        // With no contact, or a contact without phone rows, the numbers are filled in rather than
        // compared. A new contact gets phones[0] through addContact, and its id is then looked up
        // by name. An existing raw contact gets phones[0] through insertPhone. Both paths then add
        // the name row and the remaining numbers.
        if (contactInfo == null || contactInfo.second == null || contactInfo.second.size() == 0) {
            try {
                if (rawId == null) {
                    addContact(context, phones[0], name);
                    rawId = getRawContactId(context, name);
                } else {
                    insertPhone(context, rawId, new ContentValues(), phones[0]);
                }
                Log.d("Bsh.ConU", "newTime: " + (System.currentTimeMillis() - l));
                insertNameAndPhones(context, name, rawId, phones);
                Log.d("Bsh.ConU", "addTime: " + (System.currentTimeMillis() - l));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            List<String> list = contactInfo.second;
            int size = list.size();
            List<String> needAdd = new ArrayList<>();
            // Each wanted number cancels one matching stored number. What stays in list is stored
            // but not wanted, and needAdd is wanted but not stored. Example: stored [A, A] and
            // wanted [A] leave list as [A], so the contact is rebuilt.
            for (String phone : phones) {
                if (!removeOnce(list, phone)) {
                    needAdd.add(phone);
                }
            }
            Log.d("Bsh.ConU", "compareTime: " + (System.currentTimeMillis() - l) + ", old " + size);

            // Both sides matched exactly, so nothing is written.
            if (list.isEmpty() && needAdd.isEmpty()) {
                Log.i("Bsh.ConU", "sample contact");
                return;
            }

            // Any difference rebuilds the contact from scratch instead of editing rows. It is
            // deleted by name, added again with all numbers, and its new raw contact id is fetched
            // by name.
            try {
                if (hasContact(context))
                    deleteContact(context, name);
                Log.d("Bsh.ConU", "delTime: " + (System.currentTimeMillis() - l));
                addContact(context, phones[0], name);
                insertNameAndPhones(context, name, getRawContactId(context, name), phones);
                Log.d("Bsh.ConU", "addTime: " + (System.currentTimeMillis() - l));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finds the raw contacts with this display name and deletes all of them. It then deletes the
     * Data rows of the first id found, which is read before the raw contacts are deleted. Nothing
     * happens when no row matches.
     */
    public static void deleteContact(Context context, String contactName) {
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
            ContentResolver cr = context.getContentResolver();
            cursor = cr.query(uri, new String[]{ContactsContract.Data._ID}, "display_name=?", new String[]{contactName}, null);

            if (cursor.moveToFirst()) {
                int id = cursor.getInt(0);//取得联系人ID
                cr.delete(uri, "display_name=?", new String[]{contactName});//根据姓名求删除联系人
                uri = Uri.parse("content://com.android.contacts/data");
                cr.delete(uri, "raw_contact_id=?", new String[]{id + ""});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the number of every Data row of the raw contact whose MIME type is phone; other
     * rows, such as the name, are skipped. The list is empty, never null, when nothing matches or
     * the query fails.
     */
    public static List<String> getPhones(Context context, String rawContactId) {
        List<String> phones = new ArrayList<>();
        Cursor cursor = null;
        try {
            String[] data = {ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.NUMBER};
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(ContactsContract.Data.CONTENT_URI,
                    data, ContactsContract.Data.RAW_CONTACT_ID + "=?", new String[]{rawContactId},
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String type = cursor.getString(0);
                    String phone = cursor.getString(1);
                    if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(type)) {
                        phones.add(phone);
                    }
                } while (cursor.moveToNext());
            }
            return phones;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return phones;
    }

    /**
     * Takes the raw contact id of the first Data row that has the app contact's display name and
     * pairs it with that contact's phone list. Returns null when no row matches or the query
     * throws; a returned pair may hold an empty list.
     */
    public static Pair<String, List<String>> getContactInfo(Context context) {
        String name = context.getString(R.string.app_call_name);
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data.RAW_CONTACT_ID}, ContactsContract.Data.DISPLAY_NAME + "=?",
                new String[]{name}, null)
        ) {
            if (cursor != null && cursor.moveToFirst()) {
                String rawContactId = cursor.getString(0);
                return new Pair<>(rawContactId, getPhones(context, rawContactId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the raw contact id from the first Data row with this display name. Returns null when
     * there is no row, the id is empty or the query fails.
     */
    public static String getRawContactId(Context context, String contactName) {
        String rawContactId = null;
        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(ContactsContract.Data.CONTENT_URI,
                    new String[]{ContactsContract.Data.RAW_CONTACT_ID},
                    ContactsContract.Data.DISPLAY_NAME + "=?",
                    new String[]{contactName},
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                rawContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID));
                if (TextUtils.isEmpty(rawContactId)) return null;
                else return rawContactId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return rawContactId;
    }

    /**
     * Removes only the first equal entry, so a number stored twice needs two matches before both
     * copies are gone. Returns whether a match was found.
     */
    public static boolean removeOnce(List<String> oldLists, String phone) {
        int index = oldLists.indexOf(phone);
        if (index >= 0) {
            oldLists.remove(index);
            return true;
        }

        return false;
    }

    /**
     * True when at least one Data row has the app contact's display name; false when none does or
     * the query throws.
     */
    public static boolean hasContact(Context context) {
        String name = context.getString(R.string.app_call_name);

        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(ContactsContract.Data.CONTENT_URI,
                    new String[]{ContactsContract.Data.RAW_CONTACT_ID},
                    ContactsContract.Data.DISPLAY_NAME + "=?",
                    new String[]{name},
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * The selection matches every phone row of the raw contact, so each one is set to updateNumber
     * with TYPE_MOBILE. Returns true when at least one row changed.
     */
    public static boolean update(Context context, String rawContactId, String updateNumber) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, updateNumber);
        values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        int updateCount = context.getContentResolver().update(ContactsContract.Data.CONTENT_URI, values, ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?", new String[]{rawContactId, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE});
        return updateCount > 0;
    }
}
