package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.base.ServerException;
import com.renvenix.data.repository.DiagRepositoryImpl;

import javax.inject.Inject;

import rx.Observable;

/**
 * Verification codes sent by e-mail.
 */
public class EmailRepository {
    private final DiagRepositoryImpl diagRepository;

    @Inject
    public EmailRepository(DiagRepositoryImpl diagRepository) {
        this.diagRepository = diagRepository;
    }

    /**
     * A code for an address that has no account yet (registration).
     */
    public Observable<Object> getNonMemberVerifyCodeByEmail(String email) {
        return diagRepository.sendVerifyCode(email, true).flatMap(ServerException::unwrap);
    }
}
