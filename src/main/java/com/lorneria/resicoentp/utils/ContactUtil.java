/*
 * Reads a contact chosen through an Intent's data URI from the Android contacts provider.
 * getPermission only checks that querying the URI returns a row. getContactInfo queries the same
 * URI for the contact's _id, then queries the shared Data table for every row of that contact, and
 * folds the name, phone number, email and note into a string map. getContactInfo returns null when
 * there is no contact row or when any step throws; otherwise it returns a map that may be empty.
 */
package com.lorneria.resicoentp.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

import java.util.HashMap;

public class ContactUtil {
	/**
	 * Returns true when querying the Intent's data URI yields at least one row and false for an
	 * empty result; the cursor is closed in both branches before returning.
	 */
	public static boolean getPermission(Context context, Intent data){
		Cursor cursor = null;
		Uri contactData = data.getData();
		cursor = context.getContentResolver().query(contactData, null, null, null, null);
        if(cursor.moveToFirst()){
        	if(!cursor.isClosed()){
        		cursor.close();
        	}
        	return true;
        }else{
        	if(!cursor.isClosed()){
        		cursor.close();
        	}
        	return false;
        }
	}
	/**
	 * Two-step lookup: the picked URI gives the contact's _id, which then becomes the CONTACT_ID
	 * filter on ContactsContract.Data, where each row holds one kind of detail identified by its
	 * MIMETYPE. The map holds only the keys whose rows exist, e.g. a contact with just a name and
	 * a number yields the keys name and mobile.
	 */
	public static HashMap<String, String> getContactInfo(Context context,Intent data) {
		HashMap<String, String> map=null;
        
        Cursor cursor = null;
        Cursor phone = null;
        try {
            Uri contactData = data.getData();
            cursor = context.getContentResolver().query(contactData, null, null, null, null);
            String contactId = "";
            if(cursor.moveToFirst()){
                 // The "_id" column of the picked row is the value used as the contact id in the
                 // Data query below.
                 contactId=cursor.getString(cursor.getColumnIndex("_id"));
                 if(!cursor.isClosed()){
               	  cursor.close();
                 }
            }else{
           	 if(!cursor.isClosed()){
           		 cursor.close();
           	 }
           	 return map;
            }
            String selection = ContactsContract.Data.CONTACT_ID+" = ?";
            // Data rows of every kind for this contact come back in one cursor, so the switch
            // below dispatches on MIMETYPE row by row.
            phone = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, selection, new String[]{contactId}, null);
            map = new HashMap<String, String>();
            
            String mimetype = "";
            String strTitle = "";
            
			// Keys are reused across rows, so when a contact has several numbers or emails only
			// the value from the last matching row stays in the map.
			while (phone.moveToNext()) {
                mimetype = phone.getString(phone.getColumnIndex(ContactsContract.Data.MIMETYPE));
                switch (mimetype) {
                    case StructuredName.CONTENT_ITEM_TYPE: 
                        strTitle = phone.getString(phone.getColumnIndex(StructuredName.DISPLAY_NAME));
                        map.put("name", strTitle);
                        break;
                    case Phone.CONTENT_ITEM_TYPE:
                        Integer phoneType = phone.getInt(phone.getColumnIndex(Phone.TYPE));
                        strTitle = phone.getString(phone.getColumnIndex(Phone.NUMBER));
                        // Spaces are stripped from the number, e.g. " 138 0000 0000 " becomes
                        // "13800000000"; other separators such as dashes are kept.
                        strTitle = strTitle.trim().replaceAll(" ", "");
                        map.put("mobile", strTitle);
                        switch (phoneType) {
                            case Phone.TYPE_MOBILE:
                                break;

                            case Phone.TYPE_HOME:
                                break;

                            case Phone.TYPE_WORK:
                                break;

                            case Phone.TYPE_OTHER:
                                break;

                            default:
                                break;
                        }
                        break;
                    case Email.CONTENT_ITEM_TYPE:
                        strTitle = phone.getString(phone.getColumnIndex(Email.DATA1));
                        map.put("email", strTitle);
                        break;
                    case Note.CONTENT_ITEM_TYPE:
                        strTitle = phone.getString(phone.getColumnIndex(Note.NOTE));
                        // The note text is stored under the key "momo", which is the key callers
                        // must read to get it.
                        map.put("momo", strTitle);
                        break;
                    case StructuredPostal.CONTENT_ITEM_TYPE:
                        String street = phone.getString(phone.getColumnIndex(StructuredPostal.STREET));
                        String pobox = phone.getString(phone.getColumnIndex(StructuredPostal.POBOX));
                        String city = phone.getString(phone.getColumnIndex(StructuredPostal.CITY));
                        String country = phone.getString(phone.getColumnIndex(StructuredPostal.COUNTRY));
                        String region = phone.getString(phone.getColumnIndex(StructuredPostal.REGION));
                        String neighborhood = phone.getString(phone.getColumnIndex(StructuredPostal.NEIGHBORHOOD));
                        String postcode = phone.getString(phone.getColumnIndex(StructuredPostal.POSTCODE));
                        Integer addressType = phone.getInt(phone.getColumnIndex(StructuredPostal.TYPE));
                        switch (addressType) {
                            case StructuredPostal.TYPE_WORK:
                                break;
                            case StructuredPostal.TYPE_HOME:
                                break;
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
			// Only the data cursor is closed here. The first cursor is closed inside both
			// moveToFirst branches.
			if (phone != null && !phone.isClosed()) {
				phone.close();
			}
		}
        return map;
    }
}
