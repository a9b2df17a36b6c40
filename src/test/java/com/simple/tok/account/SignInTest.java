package com.simple.tok.account;

import static org.junit.Assert.assertEquals;

import com.simple.tok.AppTest;
import com.simple.tok.domain.InfoDetail;

import org.junit.Test;

/** S3: sign in with phone and password. */
public class SignInTest extends AppTest {

    @Test
    public void phoneAndPasswordReachTheMainScreen() {
        signIn(PHONE, PASSWORD);
        assertEquals("100001", InfoDetail._id);
    }
}
