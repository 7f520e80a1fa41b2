/*
 * Reads a contact chosen through a picker result Intent. getPermission only checks that the
 * Intent's URI yields at least one row. getContactInfo takes the contact _ID from that row, then
 * queries the ContactsContract Data table for every row of that contact. It sorts those rows by
 * MIME type into a String map keyed "name", "mobile", "email" and "momo".
 */
package com.lorneria.common;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.HashMap;

/**
 * 获取联系人姓名，电话，邮箱，备注
 * 通过相应的ContentResolver的query方法，
 * 获取通讯录指定联系人(_ID)的所有数据(Data)，
 * 再通过返回的Cursor中包含的记录的MINMETYPE字段判断是否是姓名、电话等信息，
 * 然后再分其它方案做处理。
 */
public class ContactUtil {

    /**
     * Returns true when the URI query has a first row and false otherwise; the cursor is closed on
     * both branches before returning.
     */
    public static boolean getPermission(Context context, Intent data) {
        ContentResolver reContentResolverol = context.getContentResolver();
        Uri contactData = data.getData();
        @SuppressWarnings("deprecation")
        Cursor cursor = reContentResolverol.query(contactData, null, null, null, null);
        if (cursor.moveToFirst()) {
            if (!cursor.isClosed()) {
                cursor.close();
            }
            return true;
        } else {
            if (!cursor.isClosed()) {
                cursor.close();
            }
            return false;
        }
    }

    /**
     * Returns null when the picked URI has no row or any exception is thrown. Returns an empty map
     * when the contact has no Data rows, and otherwise one entry per kind found.
     */
    public static HashMap<String, String> getContactInfo(Context context, Intent data) {
        HashMap<String, String> map;
        @SuppressWarnings("deprecation")
        Cursor cursor = null;
        Cursor pCur = null;
        try {
            ContentResolver reContentResolverol = context.getContentResolver();
            Uri contactData = data.getData();
            cursor = reContentResolverol.query(contactData, null, null, null, null);
            if (cursor.moveToFirst()) {
                @SuppressLint("Range")
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                // The first cursor is closed as soon as the _ID is read; the isClosed check in
                // finally keeps it from being closed twice.
                if (!cursor.isClosed()) {
                    cursor.close();
                }
                // The contact _ID is joined into the selection text, so the query returns all Data
                // rows of that contact: names, phones, emails, notes, addresses and any other
                // kinds.
                pCur = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.CONTACT_ID + " = " + contactId, null, null);
                //遍历Data表查询，找出返回的cursor中的MINETYPE字段符合相关信息的记录
                map = new HashMap<>();
                // Each kind is stored under a single key, so when a contact has several rows of
                // one kind, such as two phone numbers, the row read last wins.
                while (pCur.moveToNext()) {
                    @SuppressLint("Range")
                    String mimetype = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.MIMETYPE));
                    switch (mimetype) {
                        case ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE:
                            //联系人的姓名
                            map.put("name", pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DATA1)));
                            break;
                        case ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE:
                            // The phone TYPE is read but not stored. The number is trimmed and
                            // stripped of every space, so " 123 456 7890 " becomes "1234567890".
                            @SuppressLint("Range")
                            int numberIndex = pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1);
                            //电话类型
                            pCur.getInt(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                            //联系人电话-号码
                            map.put("mobile", pCur.getString(numberIndex).trim().replaceAll(" ", ""));
                            break;
                        case ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE:
                            //联系人邮箱
                            map.put("email", pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1)));
                            break;

                        case ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE:
                            //联系人备注
                            map.put("momo", pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Note.DATA1)));
                            break;

                        // The address fields and address type are read but never stored, so
                        // addresses never reach the map; MIME types with no case are ignored.
                        case ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE:
                            //联系人地址信息
                            pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA4));
                            pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA5));
                            pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA7));
                            pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA10));
                            pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA8));
                            pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA6));
                            pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA9));
                            pCur.getInt(pCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.TYPE));
                            break;
                    }

                }
            } else return null;
            return map;
        } catch (Exception e) {
            // Any exception from the queries or the reads is printed and turned into a null
            // result.
            e.printStackTrace();
            return null;
        } finally {
            // Both cursors are closed however the method exits.
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
            if (null != pCur && !pCur.isClosed()) {
                pCur.close();
            }
        }
    }

}
