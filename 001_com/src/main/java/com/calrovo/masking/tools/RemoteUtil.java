/*
 * Sends encryption and decryption requests for single values to a remote gateway over HTTP. A
 * static initializer reads the project id and gateway URL from EncryptionGatewayManager and builds
 * REMOTE_URI once. encryptEcb and decryptEcb forward to invoke, which packs the arguments into a
 * string map, serializes it with fastjson and posts it through ClientUtil. A response starting
 * with the {{ERR: marker becomes an Exception that carries the rest of the text. queryCcoreSDFKey
 * posts to a sibling path on the same gateway, and main runs an encrypt-then-decrypt round trip
 * against a local endpoint.
 */
package com.calrovo.masking.tools;

import com.alibaba.fastjson.JSON;
import com.calrovo.engine.common.ClientUtil;
import com.calrovo.engine.gateway.EncryptionGatewayManager;
import com.calrovo.masking.vo.Columninfo;

import java.util.HashMap;
import java.util.Map;

public class RemoteUtil {
    /**
     * Built by the static initializer and stays null if reading gatewayurl throws. invoke posts to
     * whatever value it holds at call time.
     */
    static String REMOTE_URI ;
    /**
     * Read only by the static initializer, which runs before main. It decides whether REMOTE_URI
     * is built from the gateway setting.
     */
    static boolean PUBLISH=true;
    static String PROJECT_ID;
    
    static
    {
        try {
			// A failure here is printed and PROJECT_ID stays null. fastjson leaves null map values
			// out of the JSON by default, so requests then carry no project entry.
			PROJECT_ID=EncryptionGatewayManager.getParameterValue("projectid");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
        if(PUBLISH){
             try {
				REMOTE_URI = EncryptionGatewayManager.getParameterValue("gatewayurl");;
			if(!REMOTE_URI.endsWith("/"))
                REMOTE_URI=REMOTE_URI+"/data/api/remote/invoke";
            else
                REMOTE_URI=REMOTE_URI+"data/api/remote/invoke";
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
    
    public static String encryptEcb(String encryptKey, String content,String isLike,String keepfirst,String encdigit,String twoindex,String type,Columninfo info,String mode) throws Exception {
    	return invoke(true, encryptKey, content, isLike,keepfirst,encdigit,twoindex,type,info,mode);
    }

    public static String decryptEcb(String decryptKey, String content,String isLike,String keepfirst,String encdigit,String twoindex,String type,Columninfo info,String mode) throws Exception {
    	return invoke(false, decryptKey, content,isLike,keepfirst,encdigit,twoindex,type,info,mode);
    }
    
    /**
     * Each argument goes into the request map as given, and isEnc picks enc or dec for the api
     * entry. With fastjson's default serialization a null mode or a null info drops the mode or
     * fid entry from the request.
     */
    public static String invoke(boolean isEnc, String key, String content,String isLike,String keepfirst,String encdigit,String twoindex,String type,Columninfo info,String mode) throws Exception {
    	Map<String, String> params = new HashMap<>();
        params.put("api", isEnc ? "enc" : "dec");
        params.put("key", key);
        params.put("content", content); 
        params.put("isLike", isLike); 
        params.put("type", type); 
        params.put("mode", mode); 

        params.put("project", PROJECT_ID); 
        params.put("keepfirst", keepfirst); 
        params.put("encdigit", encdigit); 
        
        params.put("twoindex",twoindex); 

        if(info!=null)params.put("fid",info.getId());
        
        String result = invoke(params);
        if(result!=null&&result.startsWith("{{ERR:")){
            // For a response of {{ERR:bad key, the thrown message is bad key.
            throw new Exception(result.substring("{{ERR:".length()));
        }
        return result;
    }


    static String invoke(Map<String, String> params) throws Exception{
        // The map becomes a flat JSON object of string values, which is posted as the request
        // body.
        String data =JSON.toJSONString(params);
        String result =ClientUtil.doPost(REMOTE_URI, data);
        if(result!=null&&result.startsWith("{{ERR:")){
            throw new Exception(result.substring("{{ERR:".length()));
        }
        return result;
    }

    public static void main(String[] args) throws Exception{
    	PUBLISH=false;
        // Points the round trip at a local endpoint by overwriting the URI that the static
        // initializer built.
        REMOTE_URI="https://localhost:8181/data/api/remote/invoke";

        
        String src = "hello,世界！1";
        String[] TYPES = new String[]{"SM4"};
        String[] TYPE_KEYS = new String[]{"SECRET_KEY_PLACEHOLDER"};
        for (int i = 0; i < TYPES.length; i++) {
            String type = TYPES[i];
            String key = TYPE_KEYS[i];
            // The first pair passes isLike as an empty string and the second pair passes 1. Each
            // pair decrypts the value it has just encrypted, so a dec equal to src shows the round
            // trip held.
            String enc = RemoteUtil.invoke(true, key, src,"", "0", "2", "0", type, null,null);
            System.out.println("------------------------------------------------------------------------------------------------------------------------------------------------------------------------");
            System.out.println(String.format("[][%s]%s->%s", type, src, enc));
            String dec = RemoteUtil.invoke(false, key, enc, "", "0", "2", "0", type, null,null);
            System.out.println("------------------------------------------------------------------------------------------------------------------------------------------------------------------------");
            System.out.println(String.format("[][%s]%s->%s", type, enc, dec));
            
            
            enc = RemoteUtil.invoke(true, key, src,"1", "0", "2", "0", type, null,null);
            System.out.println("------------------------------------------------------------------------------------------------------------------------------------------------------------------------");
            System.out.println(String.format("[1][%s]%s->%s", type, src, enc));
            dec = RemoteUtil.invoke(false, key, enc, "1", "0", "2", "0", type, null,null);
            System.out.println("------------------------------------------------------------------------------------------------------------------------------------------------------------------------");
            System.out.println(String.format("[1][%s]%s->%s", type, enc, dec));
            
        }

    }
    
    static String queryCcoreSDFKey(Map<String,String> params) throws Exception{
        String in =JSON.toJSONString(params);
        // Posts to the key query path on the same gateway as REMOTE_URI.
        String outt =ClientUtil.doPost(REMOTE_URI.substring(0, REMOTE_URI.lastIndexOf("/")) + "/queryCcoreSDFKey", in);
        String result=outt;
        if(result!=null&&result.startsWith("{{ERR:")){
            throw new Exception(result.substring("{{ERR:".length()));
        }
        return result;
    }
    
}
