/*
 * Spring component that implements IMailsendtempBo but declares no members.
 */
package com.cyvolio.common.bo;

import org.springframework.stereotype.Component;

@Component
public class MailsendtempBoImpl implements IMailsendtempBo {

}
